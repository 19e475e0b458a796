/*
 * Represents a whole vehicle as a rigid body whose collision boxes and centre of mass come from
 * one VehiclePart. It has a fixed mass and gets a random UUID at construction.
 */
package com.zaltabex.gunmod.common.vehicles.instance;

import com.zaltabex.gunmod.common.vehicles.VehiclePart;
import com.zaltabex.machinelib.api.hitbox.IHitbox;
import com.zaltabex.machinelib.api.hitbox.RigidBody;
import com.zaltabex.machinelib.common.util.Vec3dML;

import java.util.List;
import java.util.UUID;

public class Vehicle extends RigidBody {
    public VehiclePart part;
    public UUID id;

    public Vehicle(VehiclePart part, Vec3dML pos, Vec3dML rot) {
        super(pos, rot);
        this.part = part;
        this.id = UUID.randomUUID();
    }

    @Override
    public float getMass() {
        // Fixed at 3000 for every vehicle, whatever its part.
        return 3000;
    }

    @Override
    public List<IHitbox> getCollisionBoxes() {
        // Returns the part's hitboxes as they are; no position or rotation is applied here.
        return part.getHitboxes();
    }

    public Vec3dML getCenterMass() {
        return part.getMassCenter();
    }
}
