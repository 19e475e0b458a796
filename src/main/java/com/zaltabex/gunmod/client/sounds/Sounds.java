/*
 * Creates SoundEvents in the "ngm" domain while the class's static fields initialise, collecting
 * each one in SOUNDS. init then registers every collected event with Forge's sound registry, so it
 * only sees sounds whose fields have already run.
 */
package com.zaltabex.gunmod.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Sounds {
	/**
	 * Declared before the sound fields because static initialisers run in text order; placed below
	 * them, registerSound would add to a null list.
	 */
	public static final List<SoundEvent> SOUNDS = new ArrayList<SoundEvent>();
	public static  SoundEvent SOUND_BARRIER_BREAK = registerSound("sbreak");
	public static  SoundEvent SKS_GUNSHOT = registerSound("sks_gunshot");
	public static  SoundEvent SKS_GUNSHOT_SUPRESSED = registerSound("sks_gunshot_supressed");
	public static SoundEvent GUNSHOT = registerSound("gunshot2");

	public static void init() {
		System.out.println("soundInit");
	//REGISTER
		for(SoundEvent event : SOUNDS) {
			ForgeRegistries.SOUND_EVENTS.register(event);
		}
	}
	
	private static SoundEvent registerSound(String name) //here we creating sound
	{
		ResourceLocation loc = new ResourceLocation("ngm" , name);
		SoundEvent event = new SoundEvent(loc);
		event.setRegistryName(name);
		SOUNDS.add(event); //here we registering to the mods own List
		return event;
	}
}
