/*
 * Plain two-value off/on setting for devices.
 */
package com.zaltabex.gunmod.api.guns.parts;

public enum DeviceSetting {
	OFF,ON
}
