/*
 * Item for an empty case. It holds the Casing definition it takes its texture from and the Shape
 * it reports as a chamber-slot part. Its creative listing adds one stack per colorMap key that
 * names steel or brass, with "material" set to the key's first entry. Its single render layer is
 * tinted from Cartridge.getCaseColor.
 */
package com.zaltabex.gunmod.common.items.bullet;

import akka.japi.Pair;

import com.zaltabex.gunmod.api.guns.bullet.Shape;
import com.zaltabex.gunmod.api.guns.parts.ISlotType;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.api.models.ILayerProvider;
import com.zaltabex.gunmod.common.guns.bullet.Cartridge;
import com.zaltabex.gunmod.common.guns.bullet.Casing;
import com.zaltabex.gunmod.common.guns.bullet.ColorMaterialManager;
import com.zaltabex.gunmod.common.items.BaseItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;

public class ItemCasing extends BaseItem implements ISlotType, ILayerProvider {

	String model = "bullet_casing0";
	String model2 = "bullet_casing1";
	Shape shape;
	Casing casing;

	public ItemCasing(Casing caseing, String name, Shape shape) {
		super(name, "listAllCasing");
		this.shape = shape;
		this.casing = caseing;
	}

	public Casing getCase() {
		return casing;
	}

	@Override
	public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
		if (tab != this.func_77640_w())
			return;
		for (List<String> det : ColorMaterialManager.colorMap.keySet()) {
			// A key listing both steel and brass still produces only one stack, and the stored
			// material is the key's first entry, which need not be steel or brass.
			if (det.contains("ingotSteel") || det.contains("ingotBrass")) {
				ItemStack stack = new ItemStack(this);
				NBTTagCompound comp = new NBTTagCompound();
				comp.func_74778_a("material", det.get(0));
				stack.func_77982_d(comp);

				items.add(stack);
			}
		}
		// After the material variants, the inherited listing also runs for this tab and adds
		// whatever the base class lists.
		super.func_150895_a(tab, items);
	}

	@Override
	public void registerModels() {
		ModelLoader.setCustomModelResourceLocation(this, 0,
				new ModelResourceLocation("ngm:cartridge/" + this.func_77658_a(), "inventory"));
	}

	@Override
	public PartType getType() {
		return PartType.CHAMBER;
	}

	@Override
	public List<Pair<ResourceLocation, Integer>> getLayers(ItemStack stack) {
		List<Pair<ResourceLocation, Integer>> l1 = new ArrayList<>();
		l1.add(new Pair<>(casing.getLoctation(stack), ColorMaterialManager.getMatch(Cartridge.getCaseColor(stack))));
		return l1;
	}

	@Override
	public Shape getCasing() {
		return shape;
	}

}
