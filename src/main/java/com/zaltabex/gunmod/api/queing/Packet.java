/*
 * On the client, sends the carried message to the server through NetworkWrapper; the server action
 * is empty and the position is only stored by the base class.
 */
package com.zaltabex.gunmod.api.queing;

import com.zaltabex.gunmod.common.network.NetworkWrapper;
import com.zaltabex.machinelib.common.util.Vec3dML;

import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

public class Packet extends PenisDickBut<IMessage>{

	public Packet(World w, Vec3dML hitPos, IMessage thing) {
		super(w, hitPos, thing);
	}

	@Override
	public void doThingsServer() {

	}

	@Override
	public void doThingsClient() {
		NetworkWrapper.networkWrapper.sendToServer(event);
	}

}
