/*
 * Sends a stored message after a delay tracked by the inherited counter: to the target player on
 * the server, or to the server on the client.
 */
package com.zaltabex.gunmod.api.queing;

import com.zaltabex.gunmod.common.network.NetworkWrapper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

public class DelayedPacket extends ThingToDoWIthTime {

	protected IMessage pckt;
	protected EntityPlayer target;
	
	public DelayedPacket(World w, int delay, EntityPlayer target, IMessage thing) {
		super(w, delay);
		pckt = thing;
		this.target = target;
	}

	@Override
	public void doThingsServer() {
		// Fires only when the counter equals maxTime + 1; a null target skips the send, and any
		// other target must be an EntityPlayerMP for the cast.
		if(getCurrentTime() == maxTime+1) {
			if(target == null) return;
			NetworkWrapper.networkWrapper.sendTo(pckt, (EntityPlayerMP)target);
		}
	}

	@Override
	public void doThingsClient() {
		// The client path advances the counter itself and sends once, when it reaches maxTime.
		currentTime ++;
		if(getCurrentTime() == maxTime)
			NetworkWrapper.networkWrapper.sendToServer(pckt);
		
	}

}
