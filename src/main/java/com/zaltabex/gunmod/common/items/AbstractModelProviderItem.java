/*
 * Base for items that pick their model at registration time: a fixed custom model under
 * ngm:gunpart named from func_77658_a when customModel is set, otherwise the registration
 * inherited from BaseItem.
 */
package com.zaltabex.gunmod.common.items;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraftforge.client.model.ModelLoader;

public abstract class AbstractModelProviderItem extends BaseItem{

	boolean customModel;

	public AbstractModelProviderItem(String name, boolean customModel,String... oreTag) {
		super(name,oreTag);
		this.customModel = customModel;
	}

	@Override
	public void registerModels() {
		if(customModel) {
			ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation("ngm:gunpart/" + this.func_77658_a(),"inventory"));
		}else {
			super.registerModels();
		}
	}

}
