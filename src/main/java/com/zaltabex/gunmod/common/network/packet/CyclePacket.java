/*
 * Carries the times and close types for the bolt's open, close and cock steps, plus a flag telling
 * the client whether to run its own cycle. On the server the held gun is cycled on the server
 * thread through GMEventHandler's queue. The client passes the message to ClientEventHandler when
 * doClientCycle is set and a gun is held. cycle reads the gun's state and layout from the stack,
 * moves rounds between barrel and magazine, and writes the state back.
 */
package com.zaltabex.gunmod.common.network.packet;

import com.zaltabex.gunmod.GunMod;
import com.zaltabex.gunmod.api.guns.BcgState;
import com.zaltabex.gunmod.api.guns.EnumCloseType;
import com.zaltabex.gunmod.api.guns.WeaponStatTracker;
import com.zaltabex.gunmod.api.guns.parts.PartFunction;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.api.queing.IThingDoer;
import com.zaltabex.gunmod.api.queing.SoundEffect;
import com.zaltabex.gunmod.client.event.ClientEventHandler;
import com.zaltabex.gunmod.common.event.GMEventHandler;
import com.zaltabex.gunmod.common.guns.ComponentLayout;
import com.zaltabex.gunmod.common.guns.GunData;
import com.zaltabex.gunmod.common.guns.GunState;
import com.zaltabex.gunmod.common.guns.HammerState;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.gunmod.common.items.parts.ItemMagazine;
import com.zaltabex.gunmod.common.network.NetworkWrapper;
import com.zaltabex.gunmod.util.References;
import com.zaltabex.machinelib.common.util.Vec3dML;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.items.CapabilityItemHandler;

public class CyclePacket implements IMessage, IMessageHandler<CyclePacket, IMessage> {
	/**
	 * A time above zero is what makes cycle perform a step. The types travel with the packet, but
	 * cycle does not read them.
	 */
	public float openTime = 0, closeTime = 0, cockTime = 0;
	public EnumCloseType closeType = EnumCloseType.AUTOMATIC, openType = EnumCloseType.AUTOMATIC, cockType = EnumCloseType.AUTOMATIC;
	public boolean doClientCycle = true;
	
	/**
	 * open, close and cock each return this, so a packet can be built in one chained expression
	 * before sending.
	 */
	public CyclePacket open(float openTime, EnumCloseType openType) {
		this.openTime = openTime;
		this.openType = openType;
		return this;
	}
	public CyclePacket close(float closeTime, EnumCloseType closeType) {
		this.closeTime = closeTime;
		this.closeType = closeType;
		return this;
	}
	public CyclePacket cock(float cockTime, EnumCloseType cockType) {
		this.cockTime = cockTime;
		this.cockType = cockType;
		return this;
	}
	
	/**
	 * Cycles the held gun right away on the caller's thread. It then sends this packet back so the
	 * client can run its cycle, followed by an EquipPacket so the client reloads the gun's updated
	 * data.
	 */
	public void doCycle(CyclePacket message, EntityPlayer player) {
		if (References.getGunStack(player).func_77973_b() instanceof ItemGunPart) {
			this.openTime = message.openTime;
			this.closeTime = message.closeTime;
			this.cockTime = message.cockTime;
			
			this.openType = message.openType;
			this.closeType = message.closeType;
			this.cockType = message.cockType;
			
			this.doClientCycle = message.doClientCycle;
			cycle(References.getGunStack(player), player);
			NetworkWrapper.networkWrapper.sendTo(this, (EntityPlayerMP) player);
			NetworkWrapper.networkWrapper.sendTo(new EquipPacket(ServerEvents.EQUIP, new GunData(References.getGunStack(player))), (EntityPlayerMP) player);
		}
	}
	
	@Override
	public IMessage onMessage(CyclePacket message, MessageContext ctx) {
		if (ctx.side == Side.SERVER) {
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

			// The fields are copied into the handler instance, but the queued task calls cycle on
			// message itself, so the cycle uses the received values.
			if (References.getGunStack(player).func_77973_b() instanceof ItemGunPart) {
				this.openTime = message.openTime;
				this.closeTime = message.closeTime;
				this.cockTime = message.cockTime;
				
				this.openType = message.openType;
				this.closeType = message.closeType;
				this.cockType = message.cockType;
				
				this.doClientCycle = message.doClientCycle;
				
				// runs the cycle on the server thread
				class CycleOnThread implements IThingDoer{

					@Override
					public void doThingsClient() {}

					@Override
					public void doThingsServer() {
						message.cycle(References.getGunStack(ctx.getServerHandler().field_147369_b), ctx.getServerHandler().field_147369_b);
					}
				}
				// The cycle runs later, when the queue is processed, and looks up the player's gun
				// again at that point rather than using the stack checked above.
				GMEventHandler.addThingServer(new CycleOnThread());

			}
		} else if (ctx.side == Side.CLIENT) {
			// The server sets doClientCycle to false when the client should not run its own cycle.
			if(message.doClientCycle) {
				EntityPlayer player = GunMod.proxy.getPlayer();
				ItemStack stack = References.getGunStack(player);
				if (stack.func_77973_b() instanceof ItemGunPart) {
					ClientEventHandler.cycleGunController(message);
				}
			}
		}
		return null;
	}
	
	/**
	 * The order matters. The chambered round is ejected first, then a new one is chambered when
	 * closing, then the hammer is set, and only then is the state saved. The cycle sound is queued
	 * before any checks, so it plays even if nothing moves.
	 */
	public void cycle(ItemStack stack, EntityPlayer player) {
		GunState state = new GunState(stack);
		ComponentLayout layout = new ComponentLayout(stack);
		WeaponStatTracker stats = new WeaponStatTracker(layout);
		Vec3dML ppos = new Vec3dML(player.func_174791_d().field_72450_a, player.func_174791_d().field_72448_b, player.func_174791_d().field_72449_c);

		boolean openBoltSmg = stats.hasFunction(PartFunction.OPEN_BOLT);
		boolean closeBolt = closeTime>0, openBolt = openTime>0;
		ItemStack magazine = layout.get(PartType.MAGAZINE);
		ItemStack barrel = layout.get(PartType.BARREL);
		GMEventHandler.sounds.add(new SoundEffect(player.field_70170_p, ppos, SoundEvents.field_187907_gg, 0.2f, 0.01f));
		// ejects the chambered round
		if (state.boltState == BcgState.CLOSED || state.boltState == BcgState.STOVEPIPE) {
			// An empty barrel or an open-bolt action skips ejection. One item from barrel slot 0
			// is dropped at the player.
			if (!barrel.func_190926_b() && !openBoltSmg) {
				ItemStack bulletStack = barrel.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).extractItem(0,1,false);
				player.func_71019_a(bulletStack, false);
			}
		}
		if (closeBolt) {
			state.boltState = BcgState.CLOSED;
			if (barrel.func_77973_b() instanceof ItemGunPart) {
				// Chambering takes one round from the magazine into barrel slot 0. If the magazine
				// is empty, ItemMagazine.extractBullet decides what goes in.
				barrel.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).insertItem(0,ItemMagazine.extractBullet(magazine, false),false);
				closeBolt = true;
			}
		}
		// Closing wins over opening. With openTime 2 and closeTime 0 the bolt ends OPEN, with both
		// above zero it ends CLOSED, and with both at 0 it stays as loaded.
		state.boltState = closeBolt?BcgState.CLOSED:openBolt?BcgState.OPEN:state.boltState;

		// A zero cockTime leaves the hammer as it was, so a cycle never lowers a cocked hammer.
		if (cockTime > 0) {
			state.hammerState = HammerState.COCKED;
		}
		
		// The changes apply only to the GunState copy until this call writes it back into the
		// stack's data.
		state.set(stack);
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		
		// The read order must match toBytes: flag, then close, cock and open times, then the open,
		// close and cock ordinals.
		this.doClientCycle = buf.readBoolean();
		this.closeTime = buf.readFloat();
		this.cockTime = buf.readFloat();
		this.openTime = buf.readFloat();
		
		this.openType = readCloseType(buf, this.openType);
		this.closeType = readCloseType(buf, this.closeType);
		this.cockType = readCloseType(buf, this.cockType);
	}

	private static EnumCloseType readCloseType(ByteBuf buf, EnumCloseType fallback) {
		int ordinal = buf.readInt();
		EnumCloseType[] types = EnumCloseType.values();
		// An unknown ordinal keeps the field's current value, which is AUTOMATIC on a newly built
		// instance, instead of throwing.
		return ordinal >= 0 && ordinal < types.length ? types[ordinal] : fallback;
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeBoolean(this.doClientCycle);
		
		buf.writeFloat(this.closeTime);
		buf.writeFloat(this.cockTime);
		buf.writeFloat(this.openTime);
		
		buf.writeInt(this.openType.ordinal());
		buf.writeInt(this.closeType.ordinal());
		buf.writeInt(this.cockType.ordinal());
	}
}
