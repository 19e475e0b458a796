/*
 * A task contract with one action per logical side; implementers may leave either empty.
 */
package com.zaltabex.gunmod.api.queing;

public interface IThingDoer {

	public void doThingsServer();

	public void doThingsClient();
}
