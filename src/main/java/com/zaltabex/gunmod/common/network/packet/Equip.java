/*
 * A queued task that does nothing on the server and, on the client, gives its GunData to
 * ClientEventHandler.loadGunHandler when the queue runs it.
 */
package com.zaltabex.gunmod.common.network.packet;

import com.zaltabex.gunmod.api.queing.IThingDoer;
import com.zaltabex.gunmod.client.event.ClientEventHandler;
import com.zaltabex.gunmod.common.guns.GunData;

public class Equip implements IThingDoer{
	
	GunData data;

	public Equip(GunData data) {
		this.data = data;
	}
	
	@Override
	public void doThingsServer() {}

	@Override
	public void doThingsClient() {
		ClientEventHandler.loadGunHandler(data);
	}

}
