// Stand-in for Minecraft 1.12.2 (not the real game): the server; as a command sender it is the console and prints messages.
package net.minecraft.server;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.text.ITextComponent;

public class MinecraftServer implements ICommandSender {
    @Override
    public String func_70005_c_() {
        return "Server";
    }

    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        return true;
    }

    @Override
    public void func_145747_a(ITextComponent component) {
        System.out.println(component.func_150260_c());
    }
}
