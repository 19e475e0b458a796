// Stand-in for Minecraft 1.12.2 (not the real game): the item to model lookup; every stack gets one neutral empty model here.
package net.minecraft.client.renderer;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

public class ItemModelMesher {
    private static final IBakedModel EMPTY = new IBakedModel() {
        @Override
        public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand) {
            return Collections.emptyList();
        }

        @Override
        public boolean func_177555_b() {
            return false;
        }

        @Override
        public boolean func_177556_c() {
            return false;
        }

        @Override
        public boolean func_188618_c() {
            return false;
        }

        @Override
        public TextureAtlasSprite func_177554_e() {
            return null;
        }

        @Override
        public ItemOverrideList func_188617_f() {
            return ItemOverrideList.field_188022_a;
        }
    };

    private final ModelManager modelManager;

    public ItemModelMesher(ModelManager modelManager) {
        this.modelManager = modelManager;
    }

    public ModelManager func_178083_a() {
        return modelManager;
    }

    /**
     * Gives the one empty model for every stack, whereas the game looks up the stack's model and
     * falls back to the missing model.
     */
    public IBakedModel func_178089_a(ItemStack stack) {
        return EMPTY;
    }
}
