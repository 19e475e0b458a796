/*
 * Sends a windage and elevation adjustment from client to server, where it is added to the values
 * stored in the tag of the held gun. Two floats go over the wire, windage first and then
 * elevation.
 */
package com.zaltabex.gunmod.common.network.packet;

import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.gunmod.util.References;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class ZeroPacket implements IMessage, IMessageHandler<ZeroPacket, IMessage> {

    float windage;
    float elevation;

    public ZeroPacket(float windage, float elevation){
        this.windage = windage;
        this.elevation = elevation;
    }

    public ZeroPacket() {
    }

    @Override
    public IMessage onMessage(ZeroPacket message, MessageContext ctx) {

        if(ctx.side == Side.SERVER) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // The first call comes in on the handler instance, so message != this and the work is
            // handed to func_152344_a as a lambda. That lambda calls onMessage on the message
            // itself, where message == this, so the second call goes on to the update below.
            if(message != this) { //the handler is shared: the message itself changes the held gun, on the server thread
                player.func_71121_q().func_152344_a(() -> message.onMessage(message, ctx));
                return null;
            }
            ItemStack stack = References.getGunStack(player);
            // Only stacks whose item is an ItemGunPart and that pass func_77942_o are changed; for
            // any other stack the message has no effect.
            if (stack.func_77973_b() instanceof ItemGunPart && stack.func_77942_o()) {
                NBTTagCompound comp = stack.func_77978_p();
                // Values add up: with 1.5 stored and 0.5 sent, 2.0 is stored, so each packet
                // carries a step rather than a new setting.
                comp.func_74776_a("elevation", message.elevation + comp.func_74760_g("elevation"));

                comp.func_74776_a("windage", message.windage + comp.func_74760_g("windage"));

                System.out.println(comp.func_74760_g("elevation"));
            }
        }

        return null;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Read order matches toBytes: windage, then elevation.
        windage = buf.readFloat();
        elevation = buf.readFloat();

    }

    @Override
    public void toBytes(ByteBuf buf) {
        System.out.println(windage + "  " + elevation);
        buf.writeFloat(windage);
        buf.writeFloat(elevation);
    }
}
