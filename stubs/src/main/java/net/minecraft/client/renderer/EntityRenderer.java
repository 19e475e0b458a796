// Stand-in for Minecraft 1.12.2 (not the real game): the world renderer; no-ops here.
package net.minecraft.client.renderer;

public class EntityRenderer {
    public static boolean field_78517_a;

    public void func_180436_i() {
    }

    public void func_175072_h() {
    }

    public void func_191514_d(boolean enable) {
    }

    public void func_78471_a(float partialTicks, long finishTimeNano) {
    }
}
