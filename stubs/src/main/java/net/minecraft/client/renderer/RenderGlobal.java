// Stand-in for Minecraft 1.12.2 (not the real game): the world render cache; no-ops here.
package net.minecraft.client.renderer;

public class RenderGlobal {
    public void func_174979_m() {
    }
}
