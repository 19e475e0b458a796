/*
 * Named drain rates for weapon devices, applied per unit of elapsed world time by
 * GunPart.updateBattery; each new mode registers itself under its id.
 */
package com.zaltabex.gunmod.api.guns.parts;

import java.util.HashMap;

/**
 * Modes for devices on weapons
 *
 */
public class DeviceMode {
    /**
     * Declared before OFF and ON so the map exists when they register; a reused id replaces the
     * earlier entry and unknown names give null.
     */
    private static HashMap<String,DeviceMode> modes = new HashMap<>();
    public static final DeviceMode OFF = new DeviceMode("OFF",0);
    public static final DeviceMode ON = new DeviceMode("ON",1.0E-3f);
    public final float drainRate;
    public DeviceMode(String id, float rate) {
        this.drainRate = rate;
        modes.put(id,this);
    }
    public static DeviceMode byName(String name) {
    	return modes.get(name);
    }
}
