/*
 * Static vehicle part definitions, built when the class initializes. Calling the empty init
 * triggers that initialization, which constructs testheli with its single box hitbox.
 */
package com.zaltabex.gunmod.common.vehicles;

import com.zaltabex.gunmod.api.guns.parts.ICompatability;
import com.zaltabex.machinelib.api.hitbox.BoxHitbox;
import com.zaltabex.machinelib.common.util.Vec3dML;

public class VehicleParts{

    public static final VehiclePart testheli = new VehiclePart(ICompatability.getOrCreate("TEST_HELI"),
            new Vec3dML(0, 0, 0)
    ).addHitbox(new BoxHitbox(new Vec3dML(-1.0, 0, -1.0), new Vec3dML(2.0, 0.5, 2.0), new Vec3dML(0, 0, 0)));

    public static void init(){

    }
}
