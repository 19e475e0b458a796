/*
 * Item wrapping a Penetrator, registered with a model at ngm:penetrator plus func_77658_a for
 * metadata 0. It renders as a single layer: the penetrator's texture location, tinted with a
 * colour that ColorMaterialManager matches from the stack's "material" tag.
 */
package com.zaltabex.gunmod.common.items;

import akka.japi.Pair;

import com.zaltabex.gunmod.api.models.ILayerProvider;
import com.zaltabex.gunmod.common.guns.bullet.ColorMaterialManager;
import com.zaltabex.gunmod.common.guns.bullet.Penetrator;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;

public class PenetratorItem extends BaseItem implements ILayerProvider {

	private Penetrator pen;

	public PenetratorItem(String name, Penetrator pen, String... oreTag) {
		super(name, oreTag);
		this.pen = pen;
	}

	public Penetrator getPenetrator() {
		return pen;
	}

	@Override
	public List<Pair<ResourceLocation, Integer>> getLayers(ItemStack stack) {
		List<Pair<ResourceLocation, Integer>> l1 = new ArrayList<>();
		l1.add(new Pair<>(pen.getLoctation(stack), this.getColor0(stack)));
		return l1;
	}

	@Override
	public void registerModels() {
		ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation("ngm:penetrator/" + this.func_77658_a(),"inventory"));
	}

	public int getColor0(ItemStack stack) {
		// A stack with no tag gets -1 as its colour without a lookup. Otherwise the "material"
		// string is passed to ColorMaterialManager.getMatch.
		if(!stack.func_77942_o())return -1;
		return ColorMaterialManager.getMatch(stack.func_77978_p().func_74779_i("material"));
	}
}
