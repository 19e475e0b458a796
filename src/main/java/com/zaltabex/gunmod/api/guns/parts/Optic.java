package com.zaltabex.gunmod.api.guns.parts;

import java.awt.Color;

import net.minecraft.item.ItemStack;

public class Optic extends GunPart {

	/**
	 * Basic optic
	 * @param name Name of the optic
	 * @param weight Weight of the optic
	 * @param baseDurability Base durability
	 * @param type 
	 */
	public Optic(String name, float weight, float baseDurability, PartType type, ICompatability compat) {
		super(name, weight, baseDurability, type, compat);
	}
	/**
	 * Get the reticle's color
	 * @param stack The item that represents the optic
	 * @return
	 */
	public Color getReticleColor(ItemStack stack) {
		// An alpha of 0 makes the default reticle fully transparent. Subclasses override this to
		// show a color.
		return new Color(0,0,0,0);
	}
}
