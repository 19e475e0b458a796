/*
 * Carries one ProjectileData between client and server, using the data's own buffer read and write
 * methods. On the client the bullet is handed to the proxy. On the server the shared handler first
 * reschedules itself, then builds a new packet for each other player in the sender's world, so the
 * shooter is not sent its own bullet.
 */
package com.zaltabex.gunmod.common.network.packet;

import com.zaltabex.gunmod.GunMod;
import com.zaltabex.gunmod.common.guns.ProjectileData;
import com.zaltabex.gunmod.common.network.NetworkWrapper;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class BulletPacket implements IMessage, IMessageHandler<BulletPacket, IMessage> {

    ProjectileData bullet;

    public BulletPacket(ProjectileData bullet) {
        this.bullet = bullet;
    }

    /**
     * The channel builds incoming messages with this constructor before fromBytes fills in bullet.
     */
    public BulletPacket() {
    }

    @Override
    public IMessage onMessage(BulletPacket message, MessageContext ctx) {
        if (ctx.side == Side.CLIENT) {
            System.out.println("RECIEVED BULLET");
            GunMod.proxy.addBullet(message.bullet);
        } else
        if (ctx.side == Side.SERVER) {
            // In the rescheduled call, message is both the receiver and the argument, so the
            // second pass skips this branch and reaches the relay loop.
            if (message != this) { // the handler is shared: the message itself is relayed, on the server thread
                ctx.getServerHandler().field_147369_b.func_71121_q().func_152344_a(() -> message.onMessage(message, ctx));
                return null;
            }
            // relay the bullet to every other player in the sender's world
            for (EntityPlayer p : ctx.getServerHandler().field_147369_b.func_71121_q().field_73010_i) {
                if (p != ctx.getServerHandler().field_147369_b) {
                    NetworkWrapper.networkWrapper.sendTo(new BulletPacket(message.bullet), (EntityPlayerMP) p);
                }
            }
        }
        return null;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        bullet = new ProjectileData(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // Requires a non-null bullet, so only the one-argument constructor yields a packet that
        // can be sent.
        bullet.writeToBuf(buf);
    }

}
