// Stand-in for Forge 1.12.2 (not the real Forge): client hooks: GL matrix calls are no-ops; camera transforms ask the model.
package net.minecraftforge.client;

import javax.vecmath.Matrix4f;

import org.apache.commons.lang3.tuple.Pair;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;

public class ForgeHooksClient {
    public static void multiplyCurrentGlMatrix(Matrix4f matrix) {
    }

    public static IBakedModel handleCameraTransforms(IBakedModel model, ItemCameraTransforms.TransformType type, boolean leftHanded) {
        Pair<? extends IBakedModel, Matrix4f> pair = model.handlePerspective(type);
        return pair.getLeft();
    }
}
