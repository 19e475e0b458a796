/*
 * Sends a ServerEvents key and a GunData snapshot to the client. The client acts only on EQUIP,
 * and only while the player holds an ItemGunPart. It then queues an Equip task through the proxy,
 * so the gun handler is loaded when the queue runs rather than during packet handling.
 */
package com.zaltabex.gunmod.common.network.packet;

import com.zaltabex.gunmod.GunMod;
import com.zaltabex.gunmod.common.guns.GunData;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.gunmod.util.References;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class EquipPacket implements IMessage, IMessageHandler<EquipPacket, IMessage> {
	ServerEvents key;
	GunData data;

	public EquipPacket(ServerEvents key, GunData data) {
		this.key = key;
		this.data = data;
	}

	public EquipPacket() {
	}

	@Override
	public IMessage onMessage(EquipPacket message, MessageContext ctx) {
		if (ctx.side == Side.CLIENT) {
			EntityPlayer player = GunMod.proxy.getPlayer();
			ItemStack stack = References.getGunStack(player);

			if (stack.func_77973_b() instanceof ItemGunPart) {
				switch (message.key) {
				case EQUIP:
					// Other keys are read and then ignored.
					GunMod.proxy.addThing(new Equip(message.data));
					break;
				default:
					break;
				}
			}
		}
		return null;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// The key is sent as its ordinal and looked up here directly, so both sides need the same
		// enum order. The GunData must be read after the key, matching toBytes.
		key = ServerEvents.values()[buf.readInt()];
		data = new GunData(buf);
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(key.ordinal());
		data.toBuffer(buf);
	}
}
