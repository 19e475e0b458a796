// Stand-in for Minecraft 1.12.2 (not the real game): OpenGL helpers are no-ops.
package net.minecraft.client.renderer;

public class OpenGlHelper {
    public static int field_77476_b = 33985;

    public static void func_77475_a(int target, float x, float y) {
    }
}
