package com.zaltabex.gunmod.api.guns.parts;

import com.zaltabex.machinelib.common.util.Vec3dML;

/**
 * Conventional Reciever
 */
public class Reciever extends GunPart {
	/**
	 * Offset for when held in third person
	 */
	public final Vec3dML _3pOffset;

	public Reciever(String name,float weight, float dura,Vec3dML _3pOffset, ICompatability compat){
		// The type is always RECIEVER, so subclasses like MuzzleLoader fill the same slot type.
		super(name, weight,dura,PartType.RECIEVER, compat);
		this._3pOffset = _3pOffset;
	}
}
