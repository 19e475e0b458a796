// Stand-in for Minecraft 1.12.2 (not the real game): a screen button; only its type is used here.
package net.minecraft.client.gui;

public class GuiButton extends Gui {
}
