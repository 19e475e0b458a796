// Stand-in for Minecraft 1.12.2 (not the real game): whoever runs a command (player or console).
package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;

public interface ICommandSender {
    String func_70005_c_();

    /** Whether this sender may use a command needing the given permission level. */
    boolean func_70003_b(int permLevel, String commandName);

    default void func_145747_a(ITextComponent component) {
    }
}
