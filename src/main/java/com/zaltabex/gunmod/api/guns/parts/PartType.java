package com.zaltabex.gunmod.api.guns.parts;

/**
 * Types of parts 
 *
 */
public enum PartType {
	/**
	 * Conventional barrel
	 */
	BARREL  (0, 0),
	/**
	 * Conventional Reciever
	 */
	RECIEVER,
	/**
	 * Conventioanl Gun Bolt
	 */
	BOLT	(	0,18),
	/**
	 * Conventional Bolt Carier
	 */
	BOLTCARRIER	(	18,18),
	/**
	 * Conventional AR15 Upper Reciever
	 */
	UPPERRECIEVER	(	0,36),
	/**
	 * Conventional Dust Cover
	 */
	DUSTCOVER	(18,36),
	BUFFERTUBE	(36,36),
	/**
	 * Conventional Stock
	 */
	STOCK	(	36,18),
	/**
	 * Conventional Grip
	 */
	GRIP	(	0,54),
	/**
	 * Conventional Front Sight Post
	 */
	FRONT_SIGHT	(36,0),
	REAR_SIGHT	(18,0),
	
	SIGHT	(	18,54),
	CHAMBER	(	0,72),
	PICRAIL	(	36,54),
	RECOIL_SPRING	(36,72),
	FIRINGPINSPRING	(	18,90),
	FIRINGPIN	(	36,90),
	MUZZLE	(	0,90),
	TRIGGER	(	0,108),
	MAGNIFIEDOPTIC	(	18,108),
	COMBLOCKRAIL	(	36,108),
	MAGAZINE 	( 18, 72),
	HAMMER (0, 126),
	GAS_BLOCK (18, 126),
	GAS_TUBE (36, 126),
	/**
	 * BATTERY and SEAT share (0,-18), so both resolve to 194, 83.
	 */
	BATTERY(0, -18),
	SEAT(0, -18);
	

	//Placeholder Texture Index
	public int x;
	public int y;
	PartType(int x, int y){
		// Offsets are added to a base: BOLT (0,18) becomes x=194, y=119.
		this.x = x+194;
		this.y = y+101;
	}
	PartType(){
		// Types built without coordinates, such as RECIEVER, use 176, 83 directly.
		x = 176;
		y = 83;
	}
}
