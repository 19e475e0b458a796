// Stand-in for Forge 1.12.2 (not the real Forge): an unbaked model.
package net.minecraftforge.client.model;

import java.util.Collection;
import java.util.Collections;
import java.util.function.Function;

import com.google.common.collect.ImmutableMap;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.model.IModelState;
import net.minecraftforge.common.model.TRSRTransformation;

/**
 * Forge's interface also has defaults such as getDependencies, smoothLighting, gui3d and uvlock,
 * which this stub lacks.
 */
public interface IModel {
    default Collection<ResourceLocation> getTextures() {
        return Collections.emptyList();
    }

    IBakedModel bake(IModelState state, VertexFormat format, Function<ResourceLocation, TextureAtlasSprite> bakedTextureGetter);

    default IModelState getDefaultState() {
        return TRSRTransformation.identity();
    }

    default IModel process(ImmutableMap<String, String> customData) {
        return this;
    }

    default IModel retexture(ImmutableMap<String, String> textures) {
        return this;
    }
}
