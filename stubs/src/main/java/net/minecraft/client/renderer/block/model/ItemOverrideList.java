// Stand-in for Minecraft 1.12.2 (not the real game): picks the model for a stack; by default the model itself.
package net.minecraft.client.renderer.block.model;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemOverrideList {
    public static final ItemOverrideList field_188022_a = new ItemOverrideList(java.util.Collections.<Object>emptyList());

    public ItemOverrideList(List<?> overrides) {
    }

    public IBakedModel handleItemState(IBakedModel originalModel, ItemStack stack, World world, EntityLivingBase entity) {
        return originalModel;
    }
}
