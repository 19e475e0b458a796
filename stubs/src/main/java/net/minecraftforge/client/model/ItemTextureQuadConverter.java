// Stand-in for Forge 1.12.2 (not the real Forge): builds one flat quad over a sprite at a depth.
package net.minecraftforge.client.model;

import javax.vecmath.Matrix4f;
import javax.vecmath.Point3f;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.model.TRSRTransformation;

public class ItemTextureQuadConverter {
    /**
     * Four vertices of 7 ints each: x, y, z (float bits, pixel coordinates / 16 and z as given),
     * the colour, u, v (float bits, 0..16) and 0. The transform is applied to the positions.
     */
    public static BakedQuad genQuad(VertexFormat format, TRSRTransformation transform, float x1, float y1, float x2, float y2, float z,
            TextureAtlasSprite sprite, EnumFacing facing, int color, int tint) {
        float[][] corners = {{x1, y1}, {x2, y1}, {x2, y2}, {x1, y2}};
        if (facing == EnumFacing.SOUTH) {
            corners = new float[][] {{x1, y1}, {x1, y2}, {x2, y2}, {x2, y1}};
        }
        Matrix4f matrix = transform.isIdentity() ? null : transform.getMatrix();
        int[] data = new int[28];
        for (int i = 0; i < 4; i++) {
            Point3f p = new Point3f(corners[i][0] / 16.0F, corners[i][1] / 16.0F, z);
            if (matrix != null) {
                matrix.transform(p);
            }
            int o = i * 7;
            data[o] = Float.floatToRawIntBits(p.x);
            data[o + 1] = Float.floatToRawIntBits(p.y);
            data[o + 2] = Float.floatToRawIntBits(p.z);
            data[o + 3] = color;
            data[o + 4] = Float.floatToRawIntBits(corners[i][0]);
            data[o + 5] = Float.floatToRawIntBits(16.0F - corners[i][1]);
        }
        return new BakedQuad(data, tint, facing, sprite, true, format);
    }
}
