package com.zaltabex.gunmod.api.guns.parts;

/**
 * Functions that relate to the functionality of guns/parts
 *
 */
public enum PartFunction {
	/**
	 * Trigger Part
	 */
	TRIGGER,
	/**
	 * Bolt Part
	 */
	BOLT,
	/**
	 * Bolt Carier Part
	 */
	BOLT_CARRIER,
	/**
	 * Gas Part of the Barrel
	 */
	GAS_TUBE,
	/**
	 * Recoil Spring Part
	 */
	RECOIL_SPRING,
	/**
	 * Charging Handle Part
	 */
	CHARGING_HANDLE,
	/**
	 * Firing Pin
	 */
	FIRING_PIN,
	/**
	 * Hold Open Device
	 */
	HOLD_OPEN,
	/**
	 * Firing Pin Spring
	 */
	FIRING_PIN_SPRING,
	/**
	 * Extractor
	 */
	EXTRACTOR,
	/**
	 * Open Bolt Function
	 */
	OPEN_BOLT,
	/**
	 * Double Action Trigger
	 */
	DOUBLE_ACTION,
	/**
	 * Cycle Cocks
	 */
	CYCLE_COCKS,
	/**
	 * Stampable - can be made with metal stamps
	 */
	STAMPABLE,
	/**
	 * CNC Machining
	 */
	CNC,
	/**
	 * Lathe Machining
	 */
	LATHE,
	/**
	 * Primitive part
	 */
	PRIMITIVE,
	/**
	 * Code refers to these constants by name. Inserting a constant before the end shifts the
	 * ordinals of the ones after it.
	 */
	NO_PATTERN,
	/**
	 * Plastic part
	 */
	PLASTIC,
	/**
	 * Wooden part
	 */
	WOOD,
	/**
	 * Spring part
	 */
	SPRING,
	/**
	 * Hides slots on model
	 */
	HIDE_SLOTS
}
