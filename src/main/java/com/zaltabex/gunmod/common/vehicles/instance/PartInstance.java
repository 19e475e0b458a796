/*
 * Builds a tree of vehicle parts in which each node holds one VehiclePart and one child per
 * connection slot that part declares, then gathers hitboxes for the whole tree. Children are
 * attached by slot index with setChild. getHitBoxes walks the tree depth first, adding each
 * connection's offset and rotation to the transform it passes down.
 */
package com.zaltabex.gunmod.common.vehicles.instance;

import com.zaltabex.gunmod.api.guns.parts.PartConnection;
import com.zaltabex.gunmod.common.vehicles.VehiclePart;
import com.zaltabex.machinelib.api.hitbox.IHitbox;
import com.zaltabex.machinelib.common.util.Vec3dML;

import java.util.ArrayList;
import java.util.List;

public class PartInstance {
    /**
     * One entry per connection of part, in the same order as part.getSlots(), so index i pairs
     * with connection i.
     */
    public final PartInstance[] slots;
    public final VehiclePart part;

    public PartInstance(VehiclePart part) {
        this.part = part;
        this.slots = new PartInstance[part.getSlots().size()];
    }

    public void setChild(PartInstance child, int slot) {
        slots[slot] = child;
    }

    /**
     * This node's hitboxes are translated by offset and then rotated by rot. Each child receives
     * offset plus its connection offset and rot plus its connection rotation, so transforms add up
     * along the path from the root. slots[i] is read for every connection, so each slot must hold
     * a child before this is called.
     */
    public List<IHitbox> getHitBoxes(Vec3dML offset, Vec3dML rot) {
        List<IHitbox> bx = new ArrayList<>();

        for (IHitbox bxs : part.getHitboxes()) {

            bx.add(bxs.translate(offset).rotate(rot));

        }

        for (int i = 0; i < part.getSlots().size(); i++) {
            PartConnection con = part.getSlots().get(i);
            bx.addAll(slots[i].getHitBoxes(offset.add(new Vec3dML(con.offset)), rot.add(con.rotation)));
        }

        return bx;
    }
}
