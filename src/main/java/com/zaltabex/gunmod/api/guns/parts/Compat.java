/*
 * Marker compatibility compared by identity; ICompatability.getOrCreate makes one per new name.
 */
package com.zaltabex.gunmod.api.guns.parts;

public class Compat implements ICompatability{
	
}
