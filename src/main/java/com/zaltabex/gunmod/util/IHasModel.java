/*
 * Contract for objects that register their own models when asked.
 */
package com.zaltabex.gunmod.util;

public interface IHasModel {
	public void registerModels();
}
