// Stand-in for Minecraft 1.12.2 (not the real game): particle kinds (ids only; nothing is drawn here).
package net.minecraft.util;

public enum EnumParticleTypes {
    EXPLOSION_NORMAL,
    EXPLOSION_LARGE,
    FIREWORKS_SPARK,
    SMOKE_NORMAL,
    SMOKE_LARGE,
    CRIT,
    FLAME,
    LAVA,
    REDSTONE,
    BLOCK_CRACK,
    BLOCK_DUST,
    ITEM_CRACK,
    CLOUD,
    FALLING_DUST;
}
