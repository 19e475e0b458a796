/*
 * Receiver that reports it needs no bolt; it is otherwise built like a Reciever.
 */
package com.zaltabex.gunmod.api.guns.parts;

import com.zaltabex.machinelib.common.util.Vec3dML;

public class MuzzleLoader extends Reciever {
	public MuzzleLoader(String name, float weight, float dura, ICompatability compat, Vec3dML _3pOffset) {
		// The superclass takes the third-person offset before the compatibility.
		super(name, weight, dura,_3pOffset, compat);
	}
	@Override
	public boolean requiresBolt() {
		return false;
	}
}
