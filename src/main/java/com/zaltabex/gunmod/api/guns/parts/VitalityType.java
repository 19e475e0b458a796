/*
 * Enum of four vitality categories, with no fields or methods.
 */
package com.zaltabex.gunmod.api.guns.parts;

public enum VitalityType {
	PERIPHERAL,
	GAS_TUBE,
	RECOIL_SPRING,
	FIRE,
}
