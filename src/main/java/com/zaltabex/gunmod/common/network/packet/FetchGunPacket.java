/*
 * Works as a request and reply for the player's held gun. The client sends an empty request,
 * created with the no-argument constructor. The server's queued task looks up the held stack and,
 * if it is an ItemGunPart, sends it back in a new packet. On the client, a queued task passes the
 * received stack to the proxy to update the component GUI. The encoded bytes are a presence flag
 * followed by the stack when the flag is true.
 */
package com.zaltabex.gunmod.common.network.packet;

import com.zaltabex.gunmod.GunMod;
import com.zaltabex.gunmod.api.queing.IThingDoer;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.gunmod.common.network.NetworkWrapper;
import com.zaltabex.gunmod.util.References;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class FetchGunPacket implements IMessage, IMessageHandler<FetchGunPacket, IMessage> {

	ItemStack stack;
	// payload is serialized up front; toBytes copies it out
	ByteBuf payload;

	/**
	 * The stack is written into payload at construction, so changes made to it afterwards are not
	 * sent.
	 */
	public FetchGunPacket(ItemStack stack) {
		payload = Unpooled.buffer();
		payload.writeBoolean(true);
		ByteBufUtils.writeItemStack(payload, stack);
	}

	public FetchGunPacket() {
		// Because incoming packets are built with this constructor, stack stays empty when
		// fromBytes reads a false flag.
		stack = ItemStack.field_190927_a;
		payload = Unpooled.buffer();
		payload.writeBoolean(false);
	}

	@Override
	public IMessage onMessage(FetchGunPacket message, MessageContext ctx) {
		if (ctx.side == Side.SERVER) {
			GunMod.proxy.addThing(new IThingDoer() {
				@Override
				public void doThingsServer() {
					EntityPlayerMP p = ctx.getServerHandler().field_147369_b;
					if (p != null) {
						ItemStack gunStack = References.getGunStack(p);
						if (gunStack.func_77973_b() instanceof ItemGunPart) {
							NetworkWrapper.networkWrapper.sendTo(new FetchGunPacket(gunStack), p);
						}
					}
				}

				@Override
				public void doThingsClient() {}
			});
		} else {
			GunMod.proxy.addThing(new IThingDoer() {
				@Override
				public void doThingsServer() {}

				@Override
				public void doThingsClient() {
					GunMod.proxy.updateCompGui(message.stack);
				}
			});
		}
		return null;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		if (buf.readBoolean()) {
			stack = ByteBufUtils.readItemStack(buf);
		}
	}

	@Override
	public void toBytes(ByteBuf buf) {
		// Copies the payload from its reader index without moving that index, so the same packet
		// can be encoded more than once.
		buf.writeBytes(this.payload, this.payload.readerIndex(), this.payload.readableBytes());
	}
}
