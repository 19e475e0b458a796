// Stand-in for Forge 1.12.2 (not the real Forge): putting a quad into a buffer is a no-op.
package net.minecraftforge.client.model.pipeline;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.block.model.BakedQuad;

public class LightUtil {
    public static void renderQuadColor(BufferBuilder buffer, BakedQuad quad, int color) {
    }
}
