/*
 * Static Forge event subscriber for server-side gun upkeep. When a player's main-hand stack
 * changes to a gun part whose part is a Reciever, it sends that player an EquipPacket with the
 * gun's data. Each server tick start drains the sound queue and runs queued IThingDoer tasks,
 * while a second tick handler empties the hit list. Each world tick makes sure a VehicleManager
 * exists, then on the server broadcasts vehicles, applies pending player offsets and stores a
 * position snapshot.
 */
package com.zaltabex.gunmod.common.event;

import com.zaltabex.gunmod.GunMod;
import com.zaltabex.gunmod.api.guns.parts.Reciever;
import com.zaltabex.gunmod.api.queing.IThingDoer;
import com.zaltabex.gunmod.api.queing.SoundEffect;
import com.zaltabex.gunmod.api.queing.ThingToDoWIthTime;
import com.zaltabex.gunmod.common.guns.GunData;
import com.zaltabex.gunmod.common.guns.bullet.BulletHit;
import com.zaltabex.gunmod.common.guns.bullet.ColorMaterialManager;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.gunmod.common.network.NetworkWrapper;
import com.zaltabex.gunmod.common.network.packet.EquipPacket;
import com.zaltabex.gunmod.common.network.packet.ServerEvents;
import com.zaltabex.gunmod.common.network.packet.VehicleUpdatePacket;
import com.zaltabex.gunmod.common.vehicles.VehicleManager;
import com.zaltabex.gunmod.util.Utils;
import com.zaltabex.machinelib.api.json.Pair;
import com.zaltabex.machinelib.common.util.Vec3dML;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

public class GMEventHandler {

	/**
	 * volatile covers only the field reference; the lists' contents have no lock of their own.
	 */
	public static volatile List<BulletHit> hits = new ArrayList<BulletHit>();
	public static  List<BulletHit> hitsToRemove = new ArrayList<BulletHit>();
	
	public static volatile List<SoundEffect> sounds = new ArrayList<SoundEffect>();
	public static  List<SoundEffect> soundsToRemove = new ArrayList<SoundEffect>();
	
	private static volatile List<IThingDoer> thingsToDoServer = new ArrayList<IThingDoer>();
	public static List<IThingDoer> thingsToRemoveServer = new ArrayList<IThingDoer>();
	
	@SubscribeEvent
	public static void onEquipmentChange(LivingEquipmentChangeEvent evt) {
		if(!(evt.getEntityLiving() instanceof EntityPlayer )) return;
		if(evt.getSlot() == EntityEquipmentSlot.MAINHAND) {
				
			if(!ItemStack.func_77989_b(evt.getFrom(), evt.getTo())) {
				if(evt.getTo().func_77973_b() instanceof ItemGunPart) {
					if(((ItemGunPart) evt.getTo().func_77973_b()).getPart() instanceof Reciever) {
						System.out.println("Sent?");
						NetworkWrapper.networkWrapper.sendTo(new EquipPacket(ServerEvents.EQUIP, new GunData(evt.getTo())), (EntityPlayerMP) evt.getEntityLiving());
					}
				}
				
			}
			
		}
		
	}
	
	@SubscribeEvent
	public static void serverTick(TickEvent.ServerTickEvent evt) {
		if(evt.phase == TickEvent.Phase.START) {
			
			// Size is read once, so entries added during the loop stay queued for the next tick;
			// only the processed ones are removed.
			int size = sounds.size();
			for(int i = 0; i != size; i++) {
				SoundEffect s = sounds.get(i);
				// Queued before the null check, so a null entry is removed too instead of staying
				// in the list.
				soundsToRemove.add(s);
				if(s != null) s.doThingsServer();
			}
			

			for(SoundEffect h : soundsToRemove) {
				if(sounds.contains(h))	sounds.remove(h);
			}
			soundsToRemove.clear();
			
			size = thingsToDoServer.size();
			
			for(int i = 0; i != size; i ++) {
				IThingDoer h = thingsToDoServer.get(i);
				if(h != null) h.doThingsServer();
				// Timed tasks are checked after they run and stay until current time exceeds max.
				// With max 3, a task at time 3 runs again next tick, and at 4 it is removed. Any
				// other task runs once.
				if(h instanceof ThingToDoWIthTime) {
					if(((ThingToDoWIthTime) h).getCurrentTime() > ((ThingToDoWIthTime) h).getMaxTime()) {
						thingsToRemoveServer.add(h);
					}
				}else {
					thingsToRemoveServer.add(h);

				}
			}
			
			// Under the lock addThingServer takes, so a task added meanwhile is not lost.
			synchronized (thingsToDoServer) {
				for(IThingDoer h : thingsToRemoveServer)
					if(thingsToDoServer.contains(h))
						thingsToDoServer.remove(h);
			}
			thingsToRemoveServer.clear();
			
			
			}
		}

	
	@SubscribeEvent
	public static void worldTick(TickEvent.WorldTickEvent evt) {
		
		HashMap<UUID, Vec3dML> pos = new HashMap<UUID, Vec3dML>();
		
		
		// Created lazily on this world's first tick, before the remote check, so the manager
		// exists even for a world that returns early below.
		VehicleManager man = GunMod.proxy.getVehicleManager(evt.world);
		if(man == null) {
			man = new VehicleManager(evt.world);
			GunMod.proxy.setVehicleManager(man);
		}
		if(evt.world.field_72995_K) return;
		
		if(man.getVehicles().size() == 0) {
		}
		
		// The whole vehicle list goes to every client on every server world tick.
		NetworkWrapper.networkWrapper.sendToAll(new VehicleUpdatePacket(GunMod.proxy.getVehicleManager(evt.world).getVehicles()));
			
		for(EntityPlayer pl : evt.world.field_73010_i) {
			Pair<Vec3dML,Vec3dML> update = man.getPosUpdate(pl.getPersistentID());
			Vec3dML posUpdate = update.second;
			// A non-zero offset moves the player by that amount from their current position: an
			// offset of (0, 1, 0) lifts them one block. Only the pair's second element is used.
			if(posUpdate.length() > 0) {
				System.out.println("UPDATING");
				((EntityPlayerMP) pl).field_71135_a.func_147364_a(pl.field_70165_t + posUpdate.x, pl.field_70163_u + posUpdate.y, pl.field_70161_v + posUpdate.z, pl.field_70177_z, pl.field_70125_A);
			}
			// Every player in the world is recorded by persistent id, and this map replaces the
			// manager's snapshot each tick.
			pos.put(pl.getPersistentID(),new Vec3dML(pl.func_174791_d()));
		}
		
		man.setSnapshot(pos);
	}
	
	/**
	 * A second ServerTickEvent handler with no phase check, so it runs at both start and end. It
	 * only discards non-null hits, leaving null entries in the list.
	 */
	@SubscribeEvent
	public static void tick(TickEvent.ServerTickEvent evt) {
		if(evt.side == Side.SERVER) {
			
			int size = hits.size();
			for(int i = 0; i != size; i++) {
				BulletHit h = hits.get(i);
				if(h != null) hitsToRemove.add(h);
			}
			

			for(BulletHit h : hitsToRemove) {
				if(hits.contains(h))	hits.remove(h);
			}
			hitsToRemove.clear();
		}else {
			System.out.println("ses");
		}
	}
	
	@SubscribeEvent
	public static void leave(PlayerEvent.PlayerLoggedOutEvent e) {
		// Any player's logout writes the colour material data to file.
		ColorMaterialManager.writeToFile();
	}



	
	
	/**
	 * Locks the same list object as the removal pass in serverTick.
	 */
	public static void addThingServer(IThingDoer thing) {
		synchronized (thingsToDoServer){
			thingsToDoServer.add(thing);
		}
	}
	
	public static List<IThingDoer> getThingsToDoServer() {
		return Utils.cloneList(thingsToDoServer);
	}
}
