/*
 * Common item base whose constructor names the item, sets its creative tab, keeps its ore tags and
 * adds it to RegistryHandler.ITEMS, so every instance is queued for registration as soon as it is
 * built. func_77653_i replaces the inherited name with a title-cased label built from func_77658_a
 * whenever that name still contains "item.".
 */
package com.zaltabex.gunmod.common.items;

import com.zaltabex.gunmod.GunMod;
import com.zaltabex.gunmod.compat.IItem;
import com.zaltabex.gunmod.util.IHasModel;
import com.zaltabex.gunmod.util.registry.RegistryHandler;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class BaseItem extends Item implements IHasModel, IItem {

	String[] ore;
	public BaseItem(String name, String... oreTag) {
		this.setRegistryName(name);
		this.func_77655_b(name);
		ore = oreTag;
		this.func_77637_a(CreativeTabs.field_78037_j);
		RegistryHandler.ITEMS.add(this);
	}

	@Override
	public String func_77653_i(ItemStack stack) {
		String ogName = super.func_77653_i(stack);
		// Skips the first five characters (the length of "ngm" plus two) and splits the rest on
		// underscores. Each piece longer than one character is capitalised and followed by a
		// space, and one-letter pieces are dropped, so a remainder of "brass_casing" yields "Brass
		// Casing " with a trailing space.
		String[] name = this.func_77658_a().substring("ngm".length() + 2).split("_");
		String r = "";
		for (String s : name) {
			if(s.length() > 1) {
				r += String.valueOf(s.charAt(0)).toUpperCase()+s.substring(1) + " ";
			}
		}
		return ogName.contains("item.")?r:ogName;
	}

	public String[] getOre() {
		return ore;
	}

	@Override
	public void registerModels() {
		GunMod.proxy.registerItemRenderer(this, 0, this.func_77658_a());
	}
	@Override
	public String func_77667_c(ItemStack stack) {
		return super.func_77667_c(stack);
	}

	@Override
	public String getTransKey() {
		return this.func_77658_a();
	}
}
