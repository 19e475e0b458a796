/*
 * Base for queued tasks carrying a world, a position and one payload of type T in event;
 * subclasses supply both side actions.
 */
package com.zaltabex.gunmod.api.queing;

import com.zaltabex.machinelib.common.util.Vec3dML;

import net.minecraft.world.World;

public abstract class PenisDickBut <T> implements IThingDoer{

	protected Vec3dML pos;
	protected T event;
	protected World w;
	
	public PenisDickBut(World w, Vec3dML pos, T thing) {
		event = thing;
		this.pos = pos;
		this.w = w;
	}
	
}
