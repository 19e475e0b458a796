/*
 * Describes a fired projectile: origin, motion, weight, bullet data and the shooter's UUID. It
 * travels over the network through writeToBuf and the buffer constructor. The wire order is
 * motion, origin, weight, bullet data, then the UUID as a UTF-8 string. Both sides must keep that
 * order. A decoded copy has a null world.
 */
package com.zaltabex.gunmod.common.guns;

import com.zaltabex.gunmod.common.guns.bullet.BulletData;
import com.zaltabex.machinelib.common.util.Vec3dML;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;

public class ProjectileData {

    public final Vec3dML origin, motion;
    public final World world;
    public final float weight;
    public final BulletData data;
    public final UUID player;

    public ProjectileData(World world, float weight, Vec3dML origin, BulletData data, UUID player, Vec3dML motion) {
        this.weight = weight;
        this.world = world;
        this.origin = origin;
        this.data = data;
        this.motion = motion;
        this.player = player;
    }

    public ProjectileData(ByteBuf buf) {
        world = null;
        motion = new Vec3dML(buf.readDouble(), buf.readDouble(), buf.readDouble());
        origin = new Vec3dML(buf.readDouble(), buf.readDouble(), buf.readDouble());
        weight = buf.readFloat();
        // The object returned by readFromBuff becomes the data, consuming the bullet bytes between
        // the weight and the UUID.
        data = new BulletData(0, null, null, null, 0f, 0).readFromBuff(buf);
        player = UUID.fromString(ByteBufUtils.readUTF8String(buf));
    }

    /**
     * Motion is written before origin even though the main constructor takes origin first; the
     * buffer constructor reads them in this order.
     */
    public void writeToBuf(ByteBuf buf) {
        buf.writeDouble(motion.x);
        buf.writeDouble(motion.y);
        buf.writeDouble(motion.z);
        buf.writeDouble(origin.x);
        buf.writeDouble(origin.y);
        buf.writeDouble(origin.z);
        buf.writeFloat(weight);
        data.writeToBuff(buf);
        ByteBufUtils.writeUTF8String(buf, player.toString());
    }
}
