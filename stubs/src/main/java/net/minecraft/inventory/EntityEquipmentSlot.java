// Stand-in for Minecraft 1.12.2 (not the real game): equipment slots (hands and armour).
package net.minecraft.inventory;

public enum EntityEquipmentSlot {
    MAINHAND,
    OFFHAND,
    FEET,
    LEGS,
    CHEST,
    HEAD
}
