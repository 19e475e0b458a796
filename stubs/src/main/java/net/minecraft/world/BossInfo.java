// Stand-in for Minecraft 1.12.2 (not the real game): only the boss bar colours, used as tracer colours.
package net.minecraft.world;

public abstract class BossInfo {
    public enum Color {
        PINK,
        BLUE,
        RED,
        GREEN,
        YELLOW,
        PURPLE,
        WHITE
    }
}
