// Stand-in for Forge 1.12.2 (not the real Forge): a flat item model from texture layers; baking yields no quads here.
package net.minecraftforge.client.model;

import java.util.function.Function;

import com.google.common.collect.ImmutableList;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.model.IModelState;

public class ItemLayerModel implements IModel {
    private final ImmutableList<ResourceLocation> textures;

    public ItemLayerModel(ImmutableList<ResourceLocation> textures) {
        this.textures = textures;
    }

    @Override
    public ImmutableList<ResourceLocation> getTextures() {
        return textures;
    }

    /** Neutral bake: no quads, the first layer's sprite as particle, no transforms. */
    @Override
    public IBakedModel bake(IModelState state, VertexFormat format, Function<ResourceLocation, TextureAtlasSprite> bakedTextureGetter) {
        TextureAtlasSprite particle = textures.isEmpty() ? null : bakedTextureGetter.apply(textures.get(0));
        return new BakedItemModel(ImmutableList.<BakedQuad>of(), particle, PerspectiveMapWrapper.getTransforms(state), ItemOverrideList.field_188022_a, true);
    }
}
