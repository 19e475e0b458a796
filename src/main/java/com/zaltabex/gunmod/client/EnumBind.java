/*
 * Names key binds by their slot in ClientProxy.keyBindings; ZOOM is slot 22.
 */
package com.zaltabex.gunmod.client;

public enum EnumBind 
{
	ZOOM(22);
	
	public int index;
	
	EnumBind(int index)
	{
		this.index = index;
	}
}
