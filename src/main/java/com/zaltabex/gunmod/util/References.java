/*
 * Central constants and a few flags that can change at runtime: proxy class names, GUI ids,
 * gunpowder and material quantities, fluids with fallbacks, texture and model locations, and
 * per-machine speed and condition multipliers. The fluid fields are looked up once, when the class
 * is first initialised, so a fluid registered after that point is not picked up. Two small helpers
 * return a condition multiplier and the stack an entity is holding.
 */
package com.zaltabex.gunmod.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;

public class References {
    /**
     * Kept as strings, so renaming or moving either proxy class means editing these to the exact
     * fully qualified name.
     */
    public static final String CLIENT_PROXY_CLASS = "com.zaltabex.gunmod.client.ClientProxy";
    public static final String COMMON_PROXY_CLASS = "com.zaltabex.gunmod.proxy.CommonProxy";
	public static final float PENLOSSONPLAYERHIT = 0.1f;
	public static final int GUI_GUNPART = 0;
	public static final int GUI_MACHINE = 1;
	public static final int GUI_CLEANING_KIT = 2;
	public static final int GUI_SPRAYPAINT = 3;
	/**
	 * Gunpowder sizes share one unit: FULL 81 is nine times SMALL 9 and four times MEDIUM 20.25,
	 * and GRAIN9 is GRAIN divided by 9.
	 */
	public static final float GUNPOWDER_FULL = 81f;
	public static final float GUNPOWDER_MEDIUM = 20.25f;
	public static final float GUNPOWDER_SMALL = 9f;
	public static final float GUNPOWDER_GRAIN = 1f;
	public static final float GUNPOWDER_GRAIN9 = 0.11111111f;
	/**
	 * Falls back to lava when no fluid named hydrochloric_acid is registered at class load; the
	 * other acid and gas fields below follow the same pattern, while OIL falls back to water.
	 */
	public static final Fluid HYDROCHLORIC_ACID = FluidRegistry.getFluid("hydrochloric_acid") == null ? FluidRegistry.LAVA : FluidRegistry.getFluid("hydrochloric_acid");
	public static final ResourceLocation GLOCKTEXTURE = new ResourceLocation("ngm", "textures/parts/bocchi_the_glock.png");
	public static final ResourceLocation MOSIN_TEXTURE = new ResourceLocation("ngm", "textures/parts/mosin_nagant.png");
	public static final ResourceLocation MAKAROV_TEXTURE = new ResourceLocation("ngm", "textures/parts/makarov.png");
	public static final float PRESSURE_MODIFIER = 3f;
	public static final int CYCLETIME = 1;
	public static final float GRAINS_IN_INGOT = 100f;
	public static final float PENETRATOR_COST = 2f;
	public static final ResourceLocation TRACER = new ResourceLocation("ngm", "textures/parts/tracer.png");
	public static final ResourceLocation PPSH_TEXTURE = new ResourceLocation("ngm", "textures/parts/ppsh.png");
	/**
	 * Not final, so it can be changed at runtime and readers see the latest value;
	 * EASY_PRIMER_RECIPE and ENABLE_DIRT work the same way.
	 */
	public static boolean DO_ALWAYS_CYCLE_AFTER_RELOAD = false;
	public static final Fluid SULFURICACID = FluidRegistry.getFluid("sulfuric_acid") == null ? FluidRegistry.LAVA : FluidRegistry.getFluid("sulfuric_acid");
	public static final Fluid OIL = FluidRegistry.getFluid("oil") == null ? FluidRegistry.WATER : FluidRegistry.getFluid("oil");
	public static final Fluid NITRICACID = FluidRegistry.getFluid("nitric_acid") == null ? FluidRegistry.LAVA : FluidRegistry.getFluid("nitric_acid");
	public static final Fluid SULFURDIOXIDE = FluidRegistry.getFluid("sulfur_dioxide") == null ? FluidRegistry.LAVA : FluidRegistry.getFluid("sulfur_dioxide");
	public static final Fluid NITROGLYCERIN = FluidRegistry.getFluid("glyceyl_trinitrate") == null ? FluidRegistry.LAVA : FluidRegistry.getFluid("glyceyl_trinitrate");
	/**
	 * Starts empty; as a shared mutable list, anything added to it is visible to every reader.
	 */
	public static final List<ResourceLocation> locs = new ArrayList<ResourceLocation> ();
	public static final ResourceLocation bluPrin = new ResourceLocation("ngm", "tools/bluprint_base");
	public static final ResourceLocation sprayPaint0 = new ResourceLocation("ngm", "tools/spray_paint");
	public static final ResourceLocation sprayPaint1 = new ResourceLocation("ngm", "tools/label");
	public static final ResourceLocation electrode = new ResourceLocation("ngm", "tools/electrode");
	public static final ResourceLocation penetrator = new ResourceLocation("ngm", "items/basic_penetrator");
	public static final float CORE_GRAINS = 0.2f;
	public static final boolean ANIMATION_BASED_FIRERATE = true;
	/**
	 * One third, stored as a float.
	 */
	public static final float MAGOUTTIME = 0.33333334f;
	public static final float GRAINSINNUGGET = 12f;
	public static final int MACHINEGUIID = 69;
	public static final float STAMP_CONDITION_MULT = 0.8f;
	public static final float LATHE_CONDITION_MULT = 1.05f;
	public static final float CNC_CONDITION_MULT = 1.2f;
	public static final float CANNER_SPEED_MULT = 1f;
	public static final float CUPPING_PRESS_SPEED = 1f;
	public static final float BULLET_FORMER_SPEED = 1f;
	public static final float PENETRATOR_PRESS_SPEED = 1f;
	public static final float MIXER_SPEED = 1f;
	public static final float RELOADING_BENCH_SPEED = 1f;
	public static final float PLASTIC_MOLDER_SPEED = 1f;
	public static final float WOOD_WORKBENCH_CONDITION_MULT = 1.3f;
	public static final float WOOD_WORKBENCH_SPEED = 1f;
	public static final float PLASTIC_MOLDER_CONDITION_MULT = 1.3f;
	public static final int PRIMITIVE_WORKBENCH_SPEED = 2;
	public static final float PRIMITIVE_WORKBENCH_CONDITION_MULT = 0.5f;
	public static boolean EASY_PRIMER_RECIPE = false;
	public static boolean ENABLE_DIRT = true;
	public static final String OREDICT_30MM_CHASIS = "chasis30mm";
	public static final ResourceLocation _30MM_CHASIS_TEXTURE = new ResourceLocation("ngm", "items/houseing_30mm");
	public static final int CNC_WATER_CONSUME = 10;
	
	/**
	 * Returns 1 for every argument, so multiplying by it leaves values unchanged.
	 */
	public static float getConditionMult(Object m) {
		return 1;
	}
	
	/**
	 * For a player this is the stack in the main hand; for any other entity it is the shared empty
	 * stack rather than null.
	 */
	public static ItemStack getGunStack(Entity entityIn) {
		if (entityIn instanceof EntityPlayer) {
			return ((EntityPlayer)entityIn).func_184614_ca();
		}
		else {
			return ItemStack.field_190927_a;
		}
	}

}
