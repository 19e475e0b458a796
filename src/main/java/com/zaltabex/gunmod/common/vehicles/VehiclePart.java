/*
 * A vehicle part: an AttachmentHolder that also carries a list of collision hitboxes and a centre
 * of mass. addHitbox returns the part so calls can be chained, as VehicleParts does. getHitboxes
 * returns the same public list, not a copy.
 */
package com.zaltabex.gunmod.common.vehicles;

import com.zaltabex.gunmod.api.guns.parts.AttachmentHolder;
import com.zaltabex.gunmod.api.guns.parts.ICompatability;
import com.zaltabex.machinelib.api.hitbox.IHitbox;
import com.zaltabex.machinelib.common.util.Vec3dML;

import java.util.ArrayList;
import java.util.List;

public class VehiclePart extends AttachmentHolder<VehiclePart> {

    public final List<IHitbox> hitboxes = new ArrayList<>();

    Vec3dML massCenter;

    public VehiclePart(ICompatability compat, Vec3dML massCenter) {
        super(compat);
        this.massCenter = massCenter;
    }

    public VehiclePart addHitbox(IHitbox hitbox){
        hitboxes.add(hitbox);
        return this;
    }

    public List<IHitbox> getHitboxes(){
        return hitboxes;
    }


    public Vec3dML getMassCenter(){
        return massCenter;
    }
}
