// Stand-in for Forge 1.12.2 (not the real Forge): server starting; collects the commands the mod registers.
package net.minecraftforge.fml.common.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.ICommand;

public class FMLServerStartingEvent extends FMLEvent {
    private final List<ICommand> commands = new ArrayList<ICommand>();

    public void registerServerCommand(ICommand command) {
        commands.add(command);
    }

    public List<ICommand> getCommands() {
        return commands;
    }
}
