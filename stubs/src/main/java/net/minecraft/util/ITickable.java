// Stand-in for Minecraft 1.12.2 (not the real game): something updated once per game tick.
package net.minecraft.util;

public interface ITickable {
    void func_73660_a();
}
