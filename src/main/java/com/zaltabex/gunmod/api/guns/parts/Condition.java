/*
 * Grades a part's wear into five levels, each with a display color and a malfunction chance.
 */
package com.zaltabex.gunmod.api.guns.parts;

import net.minecraft.util.text.TextFormatting;

public enum Condition {
	PRISTINE(TextFormatting.DARK_GREEN,0),WORN(TextFormatting.GREEN,1.0E-3f),DAMGAGED(TextFormatting.YELLOW,25.0E-3f),BADLYDAMAGED(TextFormatting.RED,.05f),BROKEN(TextFormatting.DARK_RED,.5f);

	private TextFormatting color;
	private float malfChance;
	private Condition(TextFormatting color,float malfChance) {
		this.color = color;
		this.malfChance = malfChance;
	}
	public TextFormatting getColor() {
		return color;
	}
	/**
	 * Thresholds are tested from the highest down, so 0.85 gives BADLYDAMAGED, 0.05 gives
	 * PRISTINE, 1 or more gives BROKEN and negatives give PRISTINE.
	 */
	public static Condition getCond(float damageIn) {
		if(damageIn>=1) return BROKEN;
		if(damageIn>=.8f) return BADLYDAMAGED;
		if(damageIn>=.5f) return DAMGAGED;
		if(damageIn>=.1f) return WORN;
		return PRISTINE;
	}
	public float getMalfChance() {
		return malfChance;
	}
}
