// Stand-in for Minecraft 1.12.2 (not the real game): texture helpers; colours pass unchanged.
package net.minecraft.client.renderer.texture;

public class TextureUtil {
    public static int func_177054_c(int color) {
        return color;
    }
}
