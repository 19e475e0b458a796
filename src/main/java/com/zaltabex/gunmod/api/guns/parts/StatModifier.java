package com.zaltabex.gunmod.api.guns.parts;

/**
 * These are stats that other parts can modify. These stats may not have anything to do with an individual part but rather the 
 * platform as a whole.
 *
 */
public enum StatModifier {
	/**
	 * Recoil modifier
	 */
	RECOIL,
	/**
	 * Fire rate modifier
	 */
	FIRE_RATE,
	/**
	 * Magazine find modifier
	 */
	MAG_FIND,
	/**
	 * Magazine insertion time modifier
	 */
	MAG_IN,
	/**
	 * Magazine removal time modifier
	 */
	MAG_OUT,
	/**
	 * Inch per 100 yards
	 */
	MOA,
	/**
	 * Cycle pressure modifier
	 */
	CYCLE_PRESSURE,
	/**
	 * Pressure tolerance modifier
	 */
	PSI_TOLERANCE,
	/**
	 * Priorty when playing a gun sound
	 */
	SOUND_PRIORITY,
	/**
	 * Manual cycle time modifier
	 */
	MANUAL_CYCLE_TIME,
	/**
	 * Whether single-round loading is possible
	 */
	LOAD_SINGLE;
	
}
