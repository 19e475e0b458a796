// Stand-in for Minecraft 1.12.2 (not the real game): error raised by a command, with its message.
package net.minecraft.command;

public class CommandException extends Exception {
    public CommandException(String message, Object... objects) {
        super(message);
    }
}
