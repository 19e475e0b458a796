/*
 * Implements the compatibility interface for the 1.12.2 game version. It creates tool items as
 * ToolItem and registers shaped recipes through GameRegistry.
 */
package com.zaltabex.gunmod.compat;

import com.zaltabex.gunmod.api.tools.Tools;
import com.zaltabex.gunmod.common.items.tools.ToolItem;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.GameRegistry;

public class CompatUtils_1_12_2 implements ICompat {

    @Override
    public IItem createToolItem(String name, int maxDamage, boolean customModel, String... oreTag) {
        return new ToolItem(name, maxDamage, customModel, oreTag);
    }

    @Override
    public void addRecipe(String name, String[] shape, IItem item) {
        GameRegistry.addShapedRecipe(new ResourceLocation("ngm", name), null, new ItemStack((Item) item, 1), shape, 'I', Tools.BLUEPRINT, 'J', Items.field_151121_aF, 'K', Items.field_151044_h);
    }
}
