/*
 * On the client, passes the stored particle type, the base position, rand's three components and
 * args to the world; a null rand cancels this, and the server action is empty.
 */
package com.zaltabex.gunmod.api.queing;

import com.zaltabex.machinelib.common.util.Vec3dML;

import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.World;

public class Particle extends PenisDickBut<EnumParticleTypes> {
	
	protected Vec3dML rand;
	protected int[] args;

	public Particle(World w, Vec3dML pos, Vec3dML random, EnumParticleTypes thing, int... args) {
		super(w, pos, thing);
		rand = random;
		this.args = args;
	}

	@Override
	public void doThingsServer() {
	}

	@Override
	public void doThingsClient() {
		if(rand == null) return;
		w.func_175682_a(event, true, pos.x, pos.y, pos.z, rand.x, rand.y, rand.z, args);
	}
	
}
