// Stand-in for Minecraft 1.12.2 (not the real game): an off-screen buffer: sizes and GL ids only, no GL calls.
package net.minecraft.client.shader;

public class Framebuffer {
    public int field_147622_a;
    public int field_147620_b;
    public int field_147621_c;
    public int field_147618_d;
    public int field_147616_f = -1;
    public int field_147617_g = -1;
    public int field_147624_h = -1;
    public int field_147623_j = 9729;

    public Framebuffer(int width, int height, boolean useDepth) {
        this.field_147621_c = width;
        this.field_147618_d = height;
        this.field_147622_a = width;
        this.field_147620_b = height;
    }

    public void func_147614_f() {
    }

    public void func_147610_a(boolean setViewport) {
    }

    public void func_147609_e() {
    }

    public void func_147608_a() {
    }
}
