/*
 * Grades accumulated dirt into four levels, each with a misfire chance and a display color.
 */
package com.zaltabex.gunmod.api.guns.parts;

import net.minecraft.util.text.TextFormatting;

public enum Dirt {
	OILED(0, TextFormatting.AQUA),
	CLEAN(0.001f, TextFormatting.DARK_AQUA),
	DIRTY(0.01f, TextFormatting.GOLD),
	FILTHY(0.1f, TextFormatting.YELLOW);
	public final float misfireChance;
	public final TextFormatting color;
	Dirt(float chance, TextFormatting color) {
		this.misfireChance = chance;
		this.color = color;
	}
	/**
	 * Upper bounds are inclusive: 1 gives OILED, 1.5 gives CLEAN, 3 gives DIRTY, and anything
	 * above 3 is FILTHY.
	 */
	public static Dirt getDirt(float dirt) {
		if (dirt <= 1) return OILED;
		if (dirt <= 2) return CLEAN;
		if (dirt <= 3) return DIRTY;
		return FILTHY;
	}
	public float getMisfireChance() {
		return misfireChance;
	}
	public static float getMisfireChance(float dirt) {
		return getDirt(dirt).getMisfireChance();
	}
	public TextFormatting getColor() {
		return color;
	}
}
