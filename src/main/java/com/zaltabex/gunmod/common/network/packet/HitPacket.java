/*
 * Carries a client-reported bullet hit to the server and turns it into a queued hit there. A
 * sender builds it from the bullet, the hit position and an optional entity, which is stored only
 * as its UUID. toBytes and fromBytes handle the entity flag, then the UUID string when flagged,
 * then the bullet, then the hit vector, in that order. On the server, onMessage looks the UUID up
 * in the sending player's world, rebuilds a BulletHit from the bullet's state and adds it to
 * GMEventHandler's server queue. On the client it does nothing.
 */
package com.zaltabex.gunmod.common.network.packet;

import com.zaltabex.gunmod.client.guns.BulletObject;
import com.zaltabex.gunmod.common.event.GMEventHandler;
import com.zaltabex.gunmod.common.guns.bullet.Bullet;
import com.zaltabex.gunmod.common.guns.bullet.BulletHit;
import com.zaltabex.gunmod.common.guns.bullet.Bullets;
import com.zaltabex.gunmod.util.RayTracing;
import com.zaltabex.machinelib.common.network.PacketUtils;
import com.zaltabex.machinelib.common.util.Vec3dML;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class HitPacket implements IMessage, IMessageHandler<HitPacket, IMessage> {
    BulletObject bullet;
    Vec3dML hit;
    UUID id;
    /**
     * True when an entity was given; it decides whether id is written and read, and id stays null
     * whenever it is false.
     */
    boolean hasEntity;
    public HitPacket(BulletObject bullet, Entity entity, Vec3dML hitPos) {
        this.bullet = bullet;
        hasEntity = (entity!=null);
        if(hasEntity)
            id = entity.getPersistentID();
        this.hit=hitPos;
    }
    /**
     * Works like the Entity constructor but takes the UUID from the wrapper's id string, which
     * must be valid UUID text or UUID.fromString throws.
     */
    public HitPacket(BulletObject bullet, RayTracing.EntityWrapper entity, Vec3dML hitPos, boolean b) {
        this.bullet = bullet;
        hasEntity = (entity!=null);
        hit=hitPos;
        if(hasEntity)
            id = UUID.fromString(entity.id);
    }
    public HitPacket() {
    }
    @Override
    public IMessage onMessage(HitPacket message, MessageContext ctx) {
        if(ctx.side== Side.SERVER) {
            RayTracing.EntityWrapper hitEntity = null;
            // Bullet definition for the packet's bullet id; its muzzle velocity is the divisor for
            // the speed fraction passed to BulletHit.
            Bullet b = Bullets.get(message.bullet.getId());
            EntityPlayerMP holder = ctx.getServerHandler().field_147369_b;
            WorldServer world = holder.func_71121_q();
            Vec3dML origin = message.bullet.getOrigin();
            Vec3dML hitPos = message.hit;
            // The entity is looked up by UUID in the sender's world; if the packet has no entity,
            // or the entity is not found there, hitEntity stays null.
            if(message.hasEntity && ctx.getServerHandler().field_147369_b.func_71121_q().func_175733_a(message.id)!=null){
                hitEntity=new RayTracing.EntityWrapper(ctx.getServerHandler().field_147369_b.func_71121_q().func_175733_a(message.id));
            }
            // The float argument is current speed over muzzle speed, e.g. a motion length of 400
            // with a muzzle velocity of 800 gives 0.5. The BlockPos floors the hit coordinates, so
            // (-0.5, 64.2, 3.9) becomes (-1, 64, 3).
            BulletHit hit = new BulletHit(world,message.bullet.getHolder(world),hitPos,origin,hitEntity,new BlockPos(hitPos.x,hitPos.y,hitPos.z),message.bullet.getData(),(float)(message.bullet.getMotion().length()/b.getMuzzleVelocity()),message.bullet.getId(),message.bullet.getVelocity());
            GMEventHandler.addThingServer(hit);
            return null;
        }
        return null;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Reads in exactly the order toBytes writes; the UUID string is present only when the flag
        // is true.
        hasEntity=buf.readBoolean();
        if(hasEntity)
            id=UUID.fromString(ByteBufUtils.readUTF8String(buf));
        bullet=new BulletObject(buf);
        hit=PacketUtils.readVec3d(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(hasEntity);
        if(hasEntity)
            ByteBufUtils.writeUTF8String(buf,id.toString());
        bullet.writeToBuf(buf);
        PacketUtils.writeVec3d(buf,hit);
    }
}
