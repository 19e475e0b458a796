// Stand-in for Minecraft 1.12.2 (not the real game): the item renderer; drawing is a no-op.
package net.minecraft.client.renderer;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

public class RenderItem {
    public float field_77023_b;
    private final ItemModelMesher itemModelMesher;

    /**
     * The texture manager and item colours are dropped, and every render method below draws
     * nothing, while the game binds textures and tints quads.
     */
    public RenderItem(TextureManager textureManager, ModelManager modelManager, ItemColors itemColors) {
        this.itemModelMesher = new ItemModelMesher(modelManager);
    }

    public ItemModelMesher func_175037_a() {
        return itemModelMesher;
    }

    public void func_180454_a(ItemStack stack, IBakedModel model) {
    }

    public void func_191961_a(IBakedModel model, ItemStack stack) {
    }

    public void func_191970_a(BufferBuilder renderer, List<BakedQuad> quads, int color, ItemStack stack) {
    }

    protected void func_184394_a(ItemStack stack, IBakedModel model, ItemCameraTransforms.TransformType transform, boolean leftHanded) {
    }

    public void func_184392_a(ItemStack stack, EntityLivingBase entity, ItemCameraTransforms.TransformType transform, boolean leftHanded) {
    }

    public void func_180450_b(ItemStack stack, int x, int y) {
    }
}
