package com.zaltabex.gunmod.api.guns.parts;

/**
 * Only ALL gets special handling in PartConnection. INVALID matches itself or ALL, like any other
 * category.
 */
public enum PartCompatability implements ICompatability {
	
	/**
	 * Part is not compatable at all
	 */
	INVALID,
	/**
	 * Part is compatible with all
	 */
	ALL,
	/**
	 * Part is compatible with primitive weapons
	 */
	PRIMITIVE,
	/**
	 * Same as {@link PartCompatability#PRIMITIVE} but for Trigger Guard
	 */
	PRIMITIVE_TRIGGER_GUARD,
	/**
	 * Compatable with multiple optics
	 */
	MICROSIGHT,
	/**
	 * Compatable with Glock components
	 */
	GLOCK,
	/**
	 * Compatable with M-Lok components
	 */
	MLOK,
	/**
	 * Compatable with Picatinny components
	 */
	PIC,
	DICKMOD,
	/**
	 * Compatable with AR-pattern guns
	 */
	AR15,
	/**
	 * Compatable 9mm muzzles
	 */
	MUZZLE9MM,
	/**
	 * Compatable with 5.56 NATO muzzles
	 */
	MUZZLE556,
	/**
	 * Compatable with 7.62 NATO muzzles
	 */
	MUZZLE762,
	/**
	 * Compatable with 5.45 Soviet muzzles
	 */
	MUZZLE545,
	/**
	 * Compatable with PPSh muzzle devices
	 */
	PPSH,
	/**
	 * Compatable wit Mosin-Nagant Muzzles
	 */
	MOSIN_NAGANT,
	/**
	 * Compatable with Makarov Muzzle device
	 */
	MAKAROV,
	SR1,
	/**
	 * Compatable with SG 550 recoil spring
	 */
	SG_550_REC_SPRING,
	/**
	 * AK74 Compatability
	 */
	AK74,
	/**
	 * AK101 Compatability
	 */
	AK101,
	/**
	 * AK103 Compatability
	 */
	AK103,
	/**
	 * AK74 Front Sights
	 */
	AK74FRONT,
	/**
	 * AK74 Recoil Springs
	 */
	AK74RECOIL_SPRING,
	/**
	 * AK74 Trigger Guard
	 */
	AK74TGUARD,
	/**
	 * AK Folding Buttstock
	 */
	AKFOLDER,
	/**
	 * Compatable with SG 550 parts
	 */
	SG_550,
	/**
	 * Folding buttstock for SG 550
	 */
	SG_550_FOLDER,
	/**
	 * Plastic Lower Handguard for SG 550
	 */
	SG_550_LHANDGUARD,
	/**
	 * Plastic Upper Handguard for SG-550
	 */
	SG_550_UHANDGUARD,
	/**
	 * For ring grenades
	 */
	RING_30MM,
	/**
	 * AK74 Upper handguard
	 */
	AK74_UHG,
	/**
	 * AK74LowerHandGuard
	 */
	AK74_LHG;


	/**
	 * Each constant registers itself in ICompatability.reg under its name. Renaming a constant
	 * changes its lookup key.
	 */
	PartCompatability() {
		ICompatability.reg.put(name(), this);
	}
}
