/*
 * Holds the static registries for bullets, penetrators, casings and cartridges, plus per-block
 * penetration values. init fills them in a set order: block values, one casing per CasingShape,
 * one bullet per type and caliber pair the caliber does not exclude, one penetrator per shape,
 * then one cartridge for each casing and bullet whose calibers fit. Bullet ids are list positions,
 * so that order decides every id.
 */
package com.zaltabex.gunmod.common.guns.bullet;

import com.google.common.collect.Maps;
import com.zaltabex.gunmod.api.guns.bullet.BulletCaliber;
import com.zaltabex.gunmod.api.guns.bullet.BulletType;
import com.zaltabex.gunmod.api.guns.bullet.CasingShape;
import com.zaltabex.gunmod.api.guns.bullet.PenetratorShape;
import com.zaltabex.gunmod.common.items.BaseItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockFence;
import net.minecraft.block.BlockFenceGate;
import net.minecraft.block.BlockFlower;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockStaticLiquid;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class Bullets
{
	/**
	 * A bullet's position in this list is its id, sent in BulletData and looked up by get(int).
	 */
	public final static List<Bullet> BULLETS=new ArrayList<Bullet>();
	public final static List<Penetrator> PENETRATORS=new ArrayList<Penetrator>();

	public final static List<Powder> POWDERS=new ArrayList<Powder>();
	public final static List<Casing> CASING=new ArrayList<Casing>();
	public final static List<Cartridge> CARTRIDGE=new ArrayList<Cartridge>();

	/**
	 * Filled in init with fixed values for specific blocks; getPen consults it only after its
	 * class checks.
	 */
	public final static Map<Block,Float>PENMAP=Maps.newHashMap();
	
	public final static ResourceLocation loc = new ResourceLocation("ngm", "items/ninemmlead");
	public final static ResourceLocation loccase = new ResourceLocation("ngm", "items/ninemmcase");
	public final static ResourceLocation locfmj= new ResourceLocation("ngm", "items/_9mmjhp");
	
	public final static Powder BLACK_POWDER=new Powder("black_powder",0.004f,9000f);
	public final static Powder PISTOL_POWDER=new Powder("pistol_powder",0.050f,144000f);
	public final static Powder RIFLE_POWDER=new Powder("rifle_powder",1f/450f,344000f);

	public final static Primer nonCorosivePrimer=new Primer("primer_non_corrosive",0.02f);
	public final static Primer CorosivePrimer=new Primer("primer_corrosive",0.04f);
	public final static Item barium_nitrate = new BaseItem("barium_nitrate","dustBariumNitrate");
	public final static Item priming_compound = new BaseItem("priming_compound","dustPrimingCompound");

	public static void init() 
	{
		System.out.println("init bullets");
		PENMAP.put(Blocks.field_150355_j,0.01f);
		PENMAP.put(Blocks.field_150344_f,0.42f);
		PENMAP.put(Blocks.field_150348_b,7f);
		PENMAP.put(Blocks.field_150346_d,0.12f);
		PENMAP.put(Blocks.field_185774_da,0.12f);
		PENMAP.put(Blocks.field_150349_c,0.12f);
		PENMAP.put(Blocks.field_150359_w,0.06f);
		PENMAP.put(Blocks.field_150410_aZ,0.1f);
		PENMAP.put(Blocks.field_150339_S,15f);
		PENMAP.put(Blocks.field_150362_t,0.02f);
		PENMAP.put(Blocks.field_150364_r,1.85f);
		PENMAP.put(Blocks.field_150361_u,0.02f);
		PENMAP.put(Blocks.field_150329_H,0.02f);
		PENMAP.put(Blocks.field_150398_cm,0.02f);
		PENMAP.put(Blocks.field_150327_N,0.02f);

		for(CasingShape shape : CasingShape.values())
		{
			CASING.add(new Casing(shape.toString().toLowerCase(),shape));
		}

		// Ids follow this nested order, type first and then caliber, so adding a caliber, a type
		// or an exclusion shifts the ids of every later bullet.
		for(BulletType type : BulletType.values())
		{
			for(BulletCaliber c : BulletCaliber.values())
			{
				if(!c.excludes(type))
				{
					BULLETS.add(new Bullet(type,c));
				}
			}
		}
		for(PenetratorShape type : PenetratorShape.values())
		{
			PENETRATORS.add(new Penetrator(type));
		}

		// Runs last because it pairs the finished CASING and BULLETS lists; a casing yields one
		// cartridge for each bullet whose caliber its caliber set contains.
		for(Casing c : CASING)
		{
			for(Bullet b : BULLETS)
			{
				if(c.getCaliber().contains(b.getCaliber()))
				{
					CARTRIDGE.add(new Cartridge(c,b));
				}
			}
		}

	}

	/**
	 * Throws IndexOutOfBoundsException for ids outside the list, including the -1 that getId gives
	 * for an unregistered bullet.
	 */
	public  static Bullet get(int id)
	{
		return BULLETS.get(id);
	}

	public static int getId(Bullet b)
	{
		return BULLETS.indexOf(b);
	}

	public static float getPen(Block b) 
	{
		// Class checks come before the map, so a PENMAP entry for a block of one of these classes
		// is never used.
		if(b instanceof BlockFlower)
		{
			return 0.02f;
		}
		if(b instanceof BlockLeaves)
		{
			return 0.02f;
		}
		if(b instanceof BlockFence)
		{
			return 0.52f;
		}
		if(b instanceof BlockFenceGate)
		{
			return 0.52f;
		}
		if(b instanceof BlockStaticLiquid)
		{
			return 0.001f;
		}

		if(b instanceof BlockBush)
		{
			return 0.02f;
		}
		if(b instanceof BlockDoor)
		{
			return 0.2f;
		}
		// Reached only after the instanceof checks, which are all false for null.
		if(b == null)
		{
			return 0;
		}
		
		// A block matched neither by class nor by PENMAP gets 100f.
		return PENMAP.get(b)!=null?PENMAP.get(b):100f;
	}

	public static Casing getCasingFromName(String casingName) 
	{
		for(Casing c : CASING)
		{
			if(casingName.equals(c.getName()))
			{
				return c;
			}
		}
		// An unknown name falls back to the first casing rather than null; this throws if init has
		// not run yet.
		return CASING.get(0);
	}

	public static Bullet getBulletFromName(String bulletName) 
	{
		for(Bullet c : BULLETS)
		{
			if(bulletName.equals(c.getName()))
			{
				return c;
			}
		}
		// Likewise falls back to bullet id 0.
		return BULLETS.get(0);
	}

	public static Cartridge getCartridge(Casing c , Bullet b)
	{
		for(Cartridge car : CARTRIDGE)
		{
			// Casing and bullet are matched by identity, and the method returns null when no such
			// pair was registered.
			if(car.getCasing() == c && car.getBullet() == b)
			{
				return car;
			}
		}
		return null;
	}

	public static Bullet get(BulletCaliber caliber,BulletType type)
	{
		for(Bullet b : BULLETS)
		{
			// Also compared by identity; the result is null when the caliber excludes the type.
			if(b.getCaliber() == caliber && b.getType()==type)
			{
				return b;
			}
		}
		return null;
	}

}
