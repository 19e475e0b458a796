// Stand-in for Minecraft 1.12.2 (not the real game): a vertex buffer; vertices are discarded.
package net.minecraft.client.renderer;

public class BufferBuilder {
    public BufferBuilder func_181662_b(double x, double y, double z) {
        return this;
    }

    public BufferBuilder func_187315_a(double u, double v) {
        return this;
    }

    public void func_181675_d() {
    }
}
