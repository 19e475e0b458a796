// Stand-in for Minecraft 1.12.2 (not the real game): what moved an entity.
package net.minecraft.entity;

public enum MoverType {
    SELF,
    PLAYER,
    PISTON,
    SHULKER_BOX,
    SHULKER
}
