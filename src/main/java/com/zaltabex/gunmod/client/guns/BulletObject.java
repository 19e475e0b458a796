/*
 * Simulates one fired bullet in steps, moving it, slowing it and reporting what it strikes. Each
 * tick call reads the bullet's stats from the Bullets registry by id, applies drag and gravity to
 * motion, and ray-casts from the old position to the new one. For each hit it queues particles,
 * sounds and HitPackets through ClientEventHandler, and it may stop the bullet in a block or
 * bounce it off one. writeToBuf and the ByteBuf constructor carry the same fields in the same
 * order, and isDead reports when a tick has ended the flight.
 */
package com.zaltabex.gunmod.client.guns;

import com.zaltabex.gunmod.api.queing.BlockHitSound;
import com.zaltabex.gunmod.api.queing.Packet;
import com.zaltabex.gunmod.api.queing.Particle;
import com.zaltabex.gunmod.api.queing.SoundEffect;
import com.zaltabex.gunmod.client.event.ClientEventHandler;
import com.zaltabex.gunmod.client.sounds.Sounds;
import com.zaltabex.gunmod.common.event.GMEventHandler;
import com.zaltabex.gunmod.common.guns.ProjectileData;
import com.zaltabex.gunmod.common.guns.bullet.Bullet;
import com.zaltabex.gunmod.common.guns.bullet.BulletData;
import com.zaltabex.gunmod.common.guns.bullet.Bullets;
import com.zaltabex.gunmod.common.network.packet.HitPacket;
import com.zaltabex.gunmod.util.GMRayCastResult;
import com.zaltabex.gunmod.util.RayTracing;
import com.zaltabex.machinelib.common.util.Vec3dML;

import io.netty.buffer.ByteBuf;

import java.awt.Color;
import java.util.Random;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;

/**
 * The position, motion, hitPos and isAlive fields are changed by tick; origin keeps the spawn
 * point. The holder UUID is used both to exclude the shooter from ray casts and to decide whether
 * hits are reported.
 */
public class BulletObject {
    private Vec3dML origin;
    private Vec3dML hitPos;
    private Vec3dML position;
    private Vec3dML motion;
    private boolean isAlive;
    private BulletData data;
    private World world;
    private UUID holder;
    private float weight;
    public Entity tracer;

    private Random r;

    public BulletObject(World world, float weight, double x, double y, double z, BulletData data, UUID holder, Color tracerColor) {

        this.position = new Vec3dML(x, y, z);
        this.origin = new Vec3dML(x, y, z);
        this.motion = new Vec3dML(0, 0, 0);
        this.hitPos = new Vec3dML(0, 0, 0);

        this.weight = weight;
        this.holder = holder;
        this.isAlive = true;

        r = new Random();

        this.data = data;
        this.world = world;
        System.out.println("BulletCreated");
    }

    /**
     * Reads the fields in exactly the order writeToBuf writes them. No world is read, so setWorld
     * must be called before tick.
     */
    public BulletObject(ByteBuf buf) {
        this.position = new Vec3dML(buf.readDouble(), buf.readDouble(), buf.readDouble());
        this.motion = new Vec3dML(buf.readDouble(), buf.readDouble(), buf.readDouble());
        this.hitPos = new Vec3dML(buf.readDouble(), buf.readDouble(), buf.readDouble());
        this.origin = new Vec3dML(buf.readDouble(), buf.readDouble(), buf.readDouble());
        this.isAlive = buf.readBoolean();
        this.weight = buf.readFloat();
        // The placeholder BulletData exists only so that readFromBuff can be called on it, and its
        // result is what gets stored.
        this.data = new BulletData(0, null, null, null, 0, 0).readFromBuff(buf);
        this.holder = UUID.fromString(ByteBufUtils.readUTF8String(buf));
        r = new Random();
    }

    public BulletObject(World world, float weight, Vec3dML pos, BulletData data, UUID holder) {
        this(world,weight,pos.x, pos.y, pos.z, data, holder,Color.black);
    }

    /**
     * Copies spawn data and initial motion from a ProjectileData; the tracer colour falls back to
     * black.
     */
    public BulletObject(ProjectileData bullet) {
        this(bullet.world,bullet.weight, bullet.origin, bullet.data, bullet.player);
        this.setMotion(bullet.motion);
    }

    public BulletObject setMotion(double x, double y, double z) {
        this.motion = new Vec3dML(x, y, z);
        return this;
    }

    public BulletData getData() {
        return data;
    }

    public BulletObject setTracer(Entity tracer){
        this.tracer = tracer;
        return this;
    }

    /**
     * interval is in milliseconds. The new position is computed from the motion before drag and
     * gravity change it, so those changes only affect the next tick.
     */
    public void tick(int interval) {
        Bullet bullet = Bullets.get(this.data.getId());

        Vec3dML oldPos = this.position;
        Vec3dML newPos = this.position.add(this.motion.scale((double) interval / 1000));

        double dt = interval / 1000.0;

        // Air drag from the ballistic coefficient scaled by the bullet's actual weight
        double speed = this.motion.length();
        Vec3dML motionUnit = Vec3dML.ZERO;
        if (speed > 0) {
            motionUnit = this.motion.scale(1.0 / speed);

            double rho = 1.225;//kg/m^3
            // Scales the bullet's ballistic coefficient by 703 and by this bullet's weight
            // relative to the registered weight. For example, BC 0.5 gives 351.5; at 800 m/s with
            // the same weight, aDrag = 1.225*640000/703 ≈ 1115 m/s², which is about 55.8 m/s lost
            // over a 50 ms tick.
            double bcSI = bullet.getBCoef() * 703.0;
            double effectiveBC = bcSI * (weight / bullet.getWeight());
            double aDrag = (rho * (speed * speed)) / (2.0 * effectiveBC);

            // Slow down, but don't reverse
            double dv = Math.min(aDrag * dt, speed);
            Vec3dML drag = motionUnit.scale(-dv);
            motion = motion.add(drag);
        }

        // Gravity always applies
        this.motion = new Vec3dML(this.motion.x, this.motion.y - (9.81) * dt, this.motion.z);

        // speed was measured before drag and gravity, so this only catches motion that was already
        // NaN when the tick began. It replaces that motion with a fixed vector.
        if (Double.isNaN(speed)) {
            System.err.println("BULLET HAS NAN VELOCITY");
            this.motion = new Vec3dML(1, -1, 1);
        }

        SoundEvent soundBarrier = Sounds.SOUND_BARRIER_BREAK;
        // While the bullet is faster than 343 m/s, the speed of sound in air, a sound is queued at
        // the old position on every tick.
        if (speed > 343.0) {
            GMEventHandler.sounds.add(new SoundEffect(world, oldPos, soundBarrier, 1, 2));
        }

        // Penetration falls in proportion to speed: at 400 m/s with an 800 m/s muzzle velocity, a
        // bullet with penetration 10 starts this tick with 5.
        double speedMult = speed / bullet.getMuzzleVelocity();
        float pen = (float) (bullet.getPenValue() * speedMult);
        float currentPen = pen;

        GMRayCastResult ray = RayTracing.rayCast(holder.toString(), world, oldPos, newPos);

        // About one tick in ten adds a flame particle at the current position.
        if (r.nextFloat() < 0.1f) ClientEventHandler.addThing(new Particle(world, position, motion, EnumParticleTypes.FLAME, 10));

        if (ray != null) {
            // Keeps walking hits while the last hit is more than 0.1 blocks (0.01 squared) from
            // the end point and penetration remains. Each pass recasts from just past the previous
            // hit.
            while (ray.getHit().squareDistanceTo(newPos) > 0.01f && currentPen > 0) {
                this.position = ray.getHit();
                RayTracing.EntityWrapper entity = ray.getHitEntity();
                this.hitPos = ray.getHit();
                if (entity != null) {
                    // Hit packets and dust are queued only when the UUID taken from the Minecraft
                    // instance equals holder and the entity hit is not the holder.
                    if (Minecraft.func_71410_x().field_71439_g.func_110124_au().toString().equals(holder.toString()) && !entity.id.toString().equals(holder.toString())) {
                        ClientEventHandler.addThing(new Packet(world, hitPos, new HitPacket(this, entity, hitPos, false)));
                        // Queues ceil(baseDamage / 3) particles; a damage of 10 gives 4.
                        for (int i = 0; i < bullet.getBaseDamage() / 3.0f; i++) {
                            float mX = r.nextFloat() - 0.5f;
                            float mY = r.nextFloat();
                            float mZ = r.nextFloat() - 0.5f;
                            ClientEventHandler.addThing(new Particle(world, hitPos, new Vec3dML(mX, mY, mZ), EnumParticleTypes.FALLING_DUST, 10));
                        }
                    }
                } else {
                    for (int i = 0; i < 4; i++) {
                        float mX = r.nextFloat() - 0.5f;
                        float mY = r.nextFloat();
                        float mZ = r.nextFloat() - 0.5f;
                        // Four block dust particles are made, with the struck block's id as their
                        // parameter.
                        ClientEventHandler.addThing(new Particle(world, hitPos, new Vec3dML(mX, mY, mZ), EnumParticleTypes.BLOCK_DUST, Block.func_149682_b(world.func_180495_p(ray.getHitBlock()).func_177230_c())));
                    }
                    ClientEventHandler.addThing(new BlockHitSound(world, hitPos, (float) (0.1 * (bullet.getBaseDamage() * speedMult))));
                    ClientEventHandler.addThing(new Packet(world, newPos, new HitPacket(this, null, hitPos)));

                    // Each block passed through subtracts its armour value from the remaining
                    // penetration.
                    float hitArmor = Bullets.getPen(world.func_180495_p(ray.getHitBlock()).func_177230_c());
                    currentPen -= hitArmor;

                    // Bounce logic
                    if (ray.getFace() != null) {
                        // Surface normal
                        Vec3dML normal = new Vec3dML(ray.getFace().func_82601_c(), ray.getFace().func_96559_d(), ray.getFace().func_82599_e());
                        double dot = motionUnit.dotProduct(normal);

                        // A glancing hit (small |dot|) may ricochet. The threshold rises with
                        // block armour and falls with remaining penetration, and a penetration of
                        // exactly 0 is treated as 0.01 to avoid dividing by zero. With armour 2,
                        // penetration 1 and a random value of 0.5, the threshold is 0.25, so a hit
                        // with |dot| = 0.2 bounces.
                        if (Math.abs(dot) < hitArmor * 0.25 * r.nextFloat() / (currentPen == 0 ? 0.01f : currentPen)) {
                            double rest = 0.15;
                            double spread = 0.02;
                            double angleFactor;
                            double speedReduce;

                            // Subtracting 1.15 times the normal part leaves the outgoing normal
                            // component at 15% of the incoming one, reversed.
                            Vec3dML deflect = motionUnit.sub(normal.scale((1 + rest) * dot));

                            // Add a slight random spread
                            Vec3dML jitter = new Vec3dML(r.nextGaussian() * spread, r.nextGaussian() * spread, r.nextGaussian() * spread);
                            deflect = deflect.add(jitter).normalize();

                            angleFactor = Math.abs(dot);
                            // Energy loss runs from 30% at a grazing hit to 100% head-on. For
                            // example, |dot| = 0.2 loses 44% and keeps 56% of the speed.
                            double energyLoss = 0.3 + (angleFactor * 0.7);
                            speedReduce = 1 - energyLoss;
                            speed *= speedReduce;
                            currentPen -= angleFactor * 0.5;

                            motion = deflect.scale(speed);

                            // A bounce ends the tick at the impact point with the new motion and
                            // skips any further hits.
                            newPos = hitPos;
                            break;
                        }
                    }
                }
                // Continue the cast just past the last hit
                ray = RayTracing.rayCast(holder.toString(), world, hitPos.add(motionUnit.scale(0.01f)), newPos);
            }
        }
        // speed is the value from the start of the tick, or the reduced value after a bounce. The
        // bullet dies when penetration is used up, when it falls below y 0, or when it is at or
        // below 1 m/s.
        if (currentPen <= 0 || this.position.y < 0 || speed <= 1) {
            this.isAlive = false;
            System.out.println("dead");
        }
        if(this.tracer != null) {

        }
        // Overwrites the hit positions set inside the loop with the end point, which is the impact
        // point after a bounce.
        this.position = newPos;
    }


    public boolean isDead() {
        return !this.isAlive;
    }

    /**
     * The order written here must match the ByteBuf constructor field for field.
     */
    public void writeToBuf(ByteBuf buf) {
        buf.writeDouble(position.x);
        buf.writeDouble(position.y);
        buf.writeDouble(position.z);

        buf.writeDouble(motion.x);
        buf.writeDouble(motion.y);
        buf.writeDouble(motion.z);

        buf.writeDouble(this.hitPos.x);
        buf.writeDouble(this.hitPos.y);
        buf.writeDouble(this.hitPos.z);

        buf.writeDouble(this.origin.x);
        buf.writeDouble(this.origin.y);
        buf.writeDouble(this.origin.z);

        buf.writeBoolean(this.isAlive);
        buf.writeFloat(this.weight);

        this.data.writeToBuff(buf);
        ByteBufUtils.writeUTF8String(buf,holder.toString());

    }

    public BulletObject setWorld(World world) {
        this.world = world;
        return this;
    }

    public Vec3dML getOrigin() {
        return this.origin;
    }

    public Vec3dML getHitPosition() {
        return this.hitPos;
    }

    public int getId() {
        return this.data.getId();
    }

    public Vec3dML getMotion() {
        return this.motion;
    }

    public BulletObject setMotion(Vec3dML motion) {
        return this.setMotion(motion.x, motion.y, motion.z);
    }

    /**
     * Returns the magnitude of motion in the same units tick uses, metres per second.
     */
    public float getVelocity() {
        return (float) this.motion.length();
    }

    public Entity getHolder(World world) {
        return world.func_152378_a(this.holder);
    }
}
