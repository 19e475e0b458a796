/*
 * Runs a simple rigid-body simulation for vehicles and resolves player boxes against vehicle
 * hitboxes. A daemon thread started in the constructor loops once per INTERVAL ms. Each pass
 * copies the player snapshot, steps every vehicle through tickVehicles and publishes pending
 * player updates. Three separate locks guard the three shared maps, so the game thread can write
 * snapshots or read updates while a physics step runs. Each vehicle step adds gravity and damping,
 * moves the vehicle in substeps, tests it against world boxes, pushes it out of them and applies
 * contact impulses.
 */
package com.zaltabex.gunmod.common.vehicles;

import com.zaltabex.machinelib.api.hitbox.BoxHitbox;
import com.zaltabex.machinelib.api.hitbox.IHitbox;
import com.zaltabex.machinelib.api.hitbox.IRigidBody;
import com.zaltabex.machinelib.api.hitbox.Quat;
import com.zaltabex.machinelib.api.json.Pair;
import com.zaltabex.machinelib.common.util.Vec3dML;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;

public class VehicleManager {

    /**
     * A 0.5 × 1.8 × 0.5 box at the origin. setSnapshot and getPlayerUpdate both shift positions by
     * -0.25 in x and z, which centres this box on the player horizontally.
     */
    private final IHitbox playerBox = new BoxHitbox(0, 0, 0, 0.5, 1.8, 0.5,0,0,0);

    private final IHitbox test = new BoxHitbox(0, 70, 0, 10, 1, 10, 0,0,0);

    private final HashMap<UUID, IRigidBody> vehicles = new HashMap<>();
    private final HashMap<UUID, Vec3dML> playerPositions = new HashMap<>();
    private final HashMap<UUID, Pair<Vec3dML, Vec3dML>> lastPPosUpdates = new HashMap<>();
    /**
     * HITBOX_LOCK guards vehicles, PLAYERLOCK guards playerPositions and LOCK guards
     * lastPPosUpdates.
     */
    private final Object PLAYERLOCK = new Object();
    private final Object HITBOX_LOCK = new Object();
    private final Object LOCK = new Object();
    /**
     * Step length in milliseconds; it matches the fixed 0.02 s that tickVehicles integrates per
     * call.
     */
    public static final long INTERVAL = 20;

    private final Thread collisionThread = new Thread(new Colliders(), "CollisionDetection");
    World world;

    /**
     * A vehicle whose id is already present replaces the stored one.
     */
    public void addVehicle(IRigidBody vehicle){
        synchronized (HITBOX_LOCK) {
            vehicles.put(vehicle.getId(), vehicle);
        }
    }

    private class Colliders implements Runnable {

        public void run() {
            while(true) {
                long time = System.currentTimeMillis();

                HashMap<UUID, Pair<Vec3dML, Vec3dML>> nextPPosUpdates = new HashMap<>();
                // The snapshot is copied under PLAYERLOCK alone, so setSnapshot is blocked only
                // for the copy and not for the whole physics step.
                HashMap<UUID, Vec3dML> prevPos = new HashMap<>();
                synchronized (PLAYERLOCK) {
                    for (UUID pl : playerPositions.keySet()) {
                        prevPos.put(pl, playerPositions.get(pl));
                    }
                }

                synchronized (HITBOX_LOCK) {

                    tickVehicles();

                    for (UUID uuid : prevPos.keySet()) {
                    }

                }

                // Taken under LOCK, the same lock getPosUpdate uses when it reads and resets these
                // entries.
                synchronized (LOCK) {
                    for (UUID key : nextPPosUpdates.keySet()) {
                        lastPPosUpdates.put(key, nextPPosUpdates.get(key));
                    }
                }

                // Sleeps only for what is left of the interval. For example, a 7 ms step sleeps 13
                // ms. An overrun skips the sleep and only warns. An interrupt ends the thread.
                long elapsed = System.currentTimeMillis() - time;
                long sleepTime = INTERVAL - elapsed;
                if(sleepTime >= 0){
                    try {
                        Thread.sleep(sleepTime);
                    }catch(InterruptedException e){
                        return;
                    }

                }else{
                    System.err.println("WARN: PHYSICS THREAD TOOK MORE THAN "+INTERVAL+"ms ("+elapsed+"ms)");
                }

            }
        }
    }

    public VehicleManager(World world){
        collisionThread.setDaemon(true);
        collisionThread.start();
        this.world = world;
    }

    /**
     * Advances every vehicle by 0.02 s and writes its new pose and velocities back. The collision
     * thread calls it while holding HITBOX_LOCK. It reads world, so world must already be set.
     */
    public void tickVehicles() {
        for (IRigidBody v : vehicles.values()) {

            float seconds = 0.02f;


            Vec3dML vel = v.getVelocity();
            Vec3dML ang = v.getAngularVelocity();

            Vec3dML vpos = v.getPosition();
            Vec3dML vrot = v.getRotation();

            float mass = v.getMass();
            // A mass of zero or less becomes 1e8 and the step starts from zero linear and angular
            // velocity, which makes contact impulses negligible. Gravity is still added in the
            // substeps.
            if(mass <= 0.0F){
                mass = 100000000.0f;
                vel = Vec3dML.ZERO;
                ang = Vec3dML.ZERO;
            }

            Vec3dML centerMass = v.getCenterMass();

            double speed = vel.length();
            Vec3dML proposed = vpos;
            List<IHitbox> bxs = v.getCollisionBoxes();
            double minDim = Double.MAX_VALUE;
            for (IHitbox bx : bxs) {
                double md = bx.minDim();
                if (md < minDim) {
                    minDim = md;
                }
            }

            // maxStep is the time needed to travel the smallest hitbox dimension. For example,
            // minDim 0.5 at speed 50 gives 0.01 s, so 0.02 / 0.01 gives 2 substeps of 0.01 s. At
            // zero speed, or with no boxes, the ratio rounds up to 0 and the max gives 1 substep.
            double maxStep = minDim / speed;
            int substeps = Math.max(1, (int) Math.ceil(seconds / maxStep));

            double dt = seconds / substeps;

            // A single scalar inertia from the unrotated bounds, (1/12)·m·(x²+y²+z²). For example,
            // a 2 × 0.5 × 2 box with mass 1200 gives 100 · 8.25 = 825.
            Pair<Vec3dML, Vec3dML> initialMinMax = computeVehicleAABB(bxs, Vec3dML.ZERO, Vec3dML.ZERO);
            double x = initialMinMax.second.x - initialMinMax.first.x;
            double y = initialMinMax.second.y - initialMinMax.first.y;
            double z = initialMinMax.second.z - initialMinMax.first.z;
            double I = (1.0 / 12.0) * mass * (x * x + y * y + z * z);

            for (int i = 0; i < substeps; i++) {
                // Explicit Euler. Gravity is added first, then velocity is damped by 1 - 0.005·dt
                // and angular velocity by 1 - 0.2·dt. At dt = 0.02 these factors are 0.9999 and
                // 0.996, and min(1, …) keeps them from going negative.
                vel = vel.add(new Vec3dML(0, -9.8 * dt, 0)).scale(1 - Math.min(1, 0.005f * dt));

                ang = ang.scale(1 - Math.min(1, 0.20f * dt));
                Vec3dML subVel = vel.scale(dt);
                Vec3dML subRot = ang.scale(dt);
                proposed = proposed.add(subVel);
                vrot = vrot.add(subRot);
                // Broad phase: the axis-aligned bounds of all hitboxes at the proposed pose go to
                // world.func_184144_a, and each returned box is tested below.
                Pair<Vec3dML, Vec3dML> minMax = computeVehicleAABB(bxs, proposed, vrot);
                List<AxisAlignedBB> broadBoxes = world.func_184144_a(null, new AxisAlignedBB(minMax.first.x, minMax.first.y, minMax.first.z, minMax.second.x, minMax.second.y, minMax.second.z));

                List<Contact> contacts = new ArrayList<>();
                for (IHitbox bx : bxs) {
                    IHitbox worldBx = bx.rotateArround(Vec3dML.ZERO, vrot).translate(proposed);
                    for (AxisAlignedBB bb : broadBoxes) {
                        // Each world box is wrapped as an unrotated BoxHitbox sized max minus min.
                        // The overlap pair is read as (normal, penetration), and only a non-zero
                        // penetration counts as a contact. The contact point is the hitbox's
                        // support point opposite the normal.
                        Pair<Vec3dML, Vec3dML> overlap = new BoxHitbox(bb.field_72340_a, bb.field_72338_b, bb.field_72339_c, bb.field_72336_d - bb.field_72340_a, bb.field_72337_e - bb.field_72338_b, bb.field_72334_f - bb.field_72339_c, 0, 0, 0).overlap(worldBx);
                        if (overlap.second.lengthSquared() > 0.0) {
                            Vec3dML contactPoint = worldBx.getSupportPoint(overlap.first.scale(-1));
                            contacts.add(new Contact(overlap.first, overlap.second, contactPoint));
                        }
                    }
                }

                // The penetrations are averaged rather than summed, so overlapping contacts do not
                // push the vehicle out several times. For example, (0,0.1,0) and (0,0.3,0) give
                // (0,0.2,0).
                Vec3dML avgPen = Vec3dML.ZERO;
                for (Contact c : contacts) {
                    avgPen = avgPen.add(c.pen);
                }
                if (contacts.size() > 0) {
                    avgPen = avgPen.scale(1.0 / contacts.size());
                }

                proposed = proposed.add(avgPen);

                // Ten sequential passes over the contacts. An impulse is applied only where the
                // contact point moves into the surface (vn < 0), with restitution 0 below 1 m/s
                // and 0.2 above. For example, with a unit normal, vn = -2, mass 1000 and r×n zero:
                // j = 2.4/0.001 = 2400, so velocity along the normal changes by 2.4 and vn becomes
                // 0.4. The impulse is split evenly across the contacts.
                for (int iter = 0; iter < 10; iter++) {
                    for (Contact c : contacts) {
                        Vec3dML norm = c.norm;
                        System.out.println(norm.y);
                        // The lever arm runs from the world centre of mass (centerMass rotated
                        // with the vehicle, plus position) to the contact point.
                        Vec3dML r = c.contact.sub(centerMass.rotate(vrot).add(proposed));
                        Vec3dML vContact = vel.add(ang.crossProduct(r));
                        double vn = vContact.dotProduct(norm);
                        if (vn < 0) {
                            double restitution = (Math.abs(vn) < 1.0) ? 0.0 : 0.2;
                            Vec3dML rn = r.crossProduct(norm);
                            double invMass = 1.0 / mass;
                            double invI = 1.0 / I;
                            double denom = invMass + rn.lengthSquared() * invI;
                            double j = -(1 + restitution) * vn / denom;
                            Vec3dML impulse = norm.scale(j / contacts.size());
                            Vec3dML torque = r.crossProduct(impulse);
                            vel = vel.add(impulse.scale(invMass));
                            ang = ang.add(torque.scale(invI));
                        }
                    }
                }
            }

            vpos = proposed;
            v.setPosition(vpos);
            v.setRotation(vrot);
            // The stored angular velocity is capped at length 1 by normalizing it, after position
            // and rotation have already been written. A magnitude of 3 is saved as 1 about the
            // same axis.
            if (ang.lengthSquared() > 1.0)
                ang = ang.normalize();
            v.setVelocity(vel);
            v.setAngularVelocity(ang);

        }
    }
    /**
     * Returns world-space min and max corners of an axis-aligned box enclosing all hitboxes after
     * rotating by vrot about the local origin and translating by proposed.
     */
    public static Pair<Vec3dML, Vec3dML> computeVehicleAABB(List<IHitbox> bxs, Vec3dML proposed, Vec3dML vrot) {
        // Compute the min and max of all hitboxes in local space
        Vec3dML minTbox = new Vec3dML(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE);
        Vec3dML maxTbox = new Vec3dML(-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);

        for (IHitbox bx : bxs) {
            Pair<Vec3dML, Vec3dML> mm = bx.minMax();
            minTbox = minTbox.min(mm.first);
            maxTbox = maxTbox.max(mm.second);
        }


        // The half extents and centre of the union box in local space; only the centre is rotated
        // and moved, and the extents are re-projected below.
        Vec3dML half = maxTbox.sub(minTbox).scale(0.5);
        Vec3dML localCenter = minTbox.add(half);
        Vec3dML worldCenter = localCenter.rotate(vrot).add(proposed);

        // Rotate the extents
        Vec3dML hx = new Vec3dML(half.x, 0, 0).rotate(vrot).abs();
        Vec3dML hy = new Vec3dML(0, half.y, 0).rotate(vrot).abs();
        Vec3dML hz = new Vec3dML(0, 0, half.z).rotate(vrot).abs();

        // Compute final extent (sum of absolute projected extents)
        Vec3dML extent = hx.add(hy).add(hz);

        Vec3dML minWorld = worldCenter.sub(extent);
        Vec3dML maxWorld = worldCenter.add(extent);

        return new Pair<>(minWorld, maxWorld);
    }


    /**
     * Each position is stored shifted by -0.25 in x and z. Ids missing from pos keep their
     * previous entry.
     */
    public void setSnapshot(HashMap<UUID, Vec3dML> pos){
        synchronized (PLAYERLOCK) {
            for (UUID id : pos.keySet()) {
                playerPositions.put(id, pos.get(id).add(-0.25, 0, -0.25));
            }
        }
    }

    /**
     * Returns (summed overlap normals, summed world push) for a player box at playerPos against
     * vehicles within 30 of it. The player position is moved into each vehicle's local frame with
     * the inverse rotation. Each push is added to playerPos, which affects only the distance check
     * and box of later vehicles, because bx is built once per vehicle.
     */
    public Pair<Vec3dML, Vec3dML> getPlayerUpdate(Vec3dML playerPos){

        Pair<Vec3dML, Vec3dML> pos = new Pair<>(Vec3dML.ZERO, Vec3dML.ZERO);

        synchronized (HITBOX_LOCK) {
            for (IRigidBody v : vehicles.values()) {
                if(v.getPosition().distanceTo(playerPos) < 30){
                    Quat vehicleQuat = Quat.fromEuler(v.getRotation());
                    Vec3dML hbpos = vehicleQuat.inverse().rotateVector(playerPos.add(new Vec3dML(-0.25, 0.0, -0.25)).sub(v.getPosition()));
                    IHitbox bx = (playerBox.rotate(v.getRotation().scale(-1.0))).translate(hbpos);
                    for(IHitbox vb : v.getCollisionBoxes()) {
                        Pair<Vec3dML, Vec3dML> overlap = vb.overlap(bx);
                        Vec3dML amtLocal = overlap.second;
                        Vec3dML amtWorld = vehicleQuat.rotateVector(amtLocal);
                        Vec3dML plAmt = amtWorld.scale(1);
                        pos = new Pair<>(overlap.first.add(pos.first), pos.second.add(plAmt));
                        playerPos = playerPos.add(plAmt);
                    }

                }
            }
        }

        return pos;
    }

    /**
     * Hands out the last published pair and resets it to zeros, so each update is returned only
     * once. An unknown id yields zeros and gains a zero entry.
     */
    public Pair<Vec3dML, Vec3dML> getPosUpdate(UUID player){
        Pair<Vec3dML, Vec3dML> pos = new Pair<>(Vec3dML.ZERO, Vec3dML.ZERO);
        synchronized (LOCK) {
            if (lastPPosUpdates.containsKey(player)) {
                pos = lastPPosUpdates.get(player);
            }
            lastPPosUpdates.put(player, new Pair<>(Vec3dML.ZERO, Vec3dML.ZERO));
        }
        return pos;
    }

    /**
     * Returns the map's live values view, read without HITBOX_LOCK, so later changes from
     * addVehicle or updateVehicles show through it.
     */
    public Collection<IRigidBody> getVehicles(){
        return vehicles.values();
    }

    public void sendUpdate(){

    }

    /**
     * Known ids copy position, rotation and velocity into the existing body, leaving its angular
     * velocity as it was. Unknown ids store the incoming object itself.
     */
    public void updateVehicles(Collection<IRigidBody> incoming){
        synchronized (HITBOX_LOCK) {
            for(IRigidBody v: incoming){
                UUID id = v.getId();
                IRigidBody v2 = vehicles.get(id);
                if(v2 != null) {
                    v2.setPosition(v.getPosition());
                    v2.setRotation(v.getRotation());
                    v2.setVelocity(v.getVelocity());
                }else{
                    vehicles.put(id, v);
                }
            }
        }
    }

    /**
     * One world contact: the overlap normal, the penetration vector and the contact point in world
     * space.
     */
    private static class Contact {
        public final Vec3dML norm, pen, contact;

        public Contact(Vec3dML norm, Vec3dML pen, Vec3dML contact){
            this.norm = norm;
            this.pen = pen;
            this.contact = contact;
        }
    }

}
