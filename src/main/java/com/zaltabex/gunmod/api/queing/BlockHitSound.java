/*
 * A queued task that, on the client only, looks up the hit block's sound and hands a SoundEffect
 * to ClientEventHandler; the server action is empty.
 */
package com.zaltabex.gunmod.api.queing;

import com.zaltabex.gunmod.client.event.ClientEventHandler;
import com.zaltabex.machinelib.common.util.Vec3dML;

import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockHitSound implements IThingDoer{
	
	World w;
	Vec3dML hitPos;
	float f;
	
	public BlockHitSound(World w, Vec3dML hitPos, float f) {
		this.w = w;
		this.hitPos = hitPos;
		this.f = f;
	}

	@Override
	public void doThingsServer() {
		
	}

	@Override
	public void doThingsClient() {
		// BlockPos floors each coordinate, selecting the block that contains the hit point.
		BlockPos hb = new BlockPos(hitPos.x, hitPos.y, hitPos.z);
		SoundEvent hitSound = w.func_180495_p(hb).func_177230_c().getSoundType(w.func_180495_p(hb), w, hb, null).func_185845_c();
		if(w.func_180495_p(hb).func_177230_c() == Blocks.field_150355_j) hitSound = SoundEvents.field_193779_I;
		// The last argument is f divided by ten, so f = 15 gives 1.5.
		ClientEventHandler.addSound(new SoundEffect(w, hitPos, hitSound, 1000.0f, f/10.0f));
	}
}
