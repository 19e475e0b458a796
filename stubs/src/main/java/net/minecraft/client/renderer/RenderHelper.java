// Stand-in for Minecraft 1.12.2 (not the real game): lighting helpers are no-ops.
package net.minecraft.client.renderer;

public class RenderHelper {
    public static void func_74519_b() {
    }
}
