// Stand-in for Minecraft 1.12.2 (not the real game): the animation an item uses while being used.
package net.minecraft.item;

public enum EnumAction {
    NONE,
    EAT,
    DRINK,
    BLOCK,
    BOW
}
