/*
 * Declares a BaseItem subclass whose only change is where its inventory model comes from.
 */
package com.zaltabex.gunmod.common.items.generic;

import com.zaltabex.gunmod.common.items.BaseItem;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraftforge.client.model.ModelLoader;

public class HandItem extends BaseItem{
    public HandItem(String name, String... oreTag) {
        super(name, oreTag);
    }

    @Override
    public void registerModels() {
        // The model path is "ngm:gunpart/" plus the func_77658_a() result, with the "inventory"
        // variant, registered for metadata 0 only.
        ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation("ngm:gunpart/" + func_77658_a(), "inventory"));
    }
}
