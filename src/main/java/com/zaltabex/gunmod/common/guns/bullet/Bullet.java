/*
 * Defines one bullet variant from a bullet type and a caliber. Their modifiers are multiplied into
 * the bullet's weight, penetration, ballistic coefficient and damage, and constructing it also
 * creates its BulletItem and texture location. Bullets creates and indexes these objects, and
 * getId reports that index. The static helpers record a bullet stack's build in its NBT: jacket,
 * core and fill as ore dictionary names, and the penetrator as a nested compound whose shape
 * BulletData later reads back by ordinal.
 */
package com.zaltabex.gunmod.common.guns.bullet;

import com.zaltabex.gunmod.api.guns.bullet.BulletType;
import com.zaltabex.gunmod.api.guns.bullet.Caliber;
import com.zaltabex.gunmod.api.models.IResourceLocation;
import com.zaltabex.gunmod.common.items.PenetratorItem;
import com.zaltabex.gunmod.common.items.bullet.BulletItem;
import com.zaltabex.gunmod.util.References;
import com.zaltabex.gunmod.util.Utils;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.BossInfo;
import net.minecraftforge.oredict.OreDictionary;

public class Bullet implements IResourceLocation 
{
	float weight;
	
	private float basePenetration;
	private float muzzleVelocity;
	private float bCoeficient;
	private float baseDamage;
	
	
	private Caliber caliber;
	private BulletType type;
	private BulletItem item;
	private BossInfo.Color tracerColor;
	
	String name;
	
	private ResourceLocation texture;
	public Bullet(BulletType type,Caliber cal) 
	{
		this.type=type;
		this.caliber=cal;
		// The texture path joins the type's app prefix with the lowercase caliber name and is
		// added to the shared References.locs list.
		texture=new ResourceLocation("ngm","items/"+type.app+cal.toString().toLowerCase());
		References.locs.add(texture);
		// Each stat is the type modifier times the caliber value, e.g. a weight mod of 1.5 on a
		// caliber weight of 8 gives 12; muzzle velocity comes from the caliber alone.
		this.weight=type.getWeightMod()*cal.getWeight();
		this.basePenetration=type.getPenValue()*cal.getPenValue();
		this.bCoeficient=type.getbCoef()*cal.getbCoef();
		baseDamage=type.getBaseDamage()*cal.getBaseDamage();
		muzzleVelocity=cal.getMuzzleVel();
		
		// Every new Bullet also constructs a new BulletItem here, so a Bullet should be created
		// once per type and caliber pair.
		this.item=new BulletItem(this,type.app+cal.toString(),"bullet"+type.toString()+cal.toString(),"listAllBullet");
		name=type.app+cal.toString();
	}
	
	public float getPenValue()
	{
		return basePenetration;
	}
	
	public float getMuzzleVelocity()
	{
		return muzzleVelocity;
	}
	public double getBCoef()
	{
		return this.bCoeficient;
	}
	public float getBaseDamage()
	{
		return baseDamage;
	}
	public Caliber getCaliber() 
	{
		return caliber;
	}

	public float getWeight()
	{
		return this.weight;
	}
	public BulletType getType() 
	{
		return type;
	}

	public String getName()
	{
		return name;
	}

	public BulletItem getItem() 
	{
		return item;
	}
	@Override
	public ResourceLocation getLoctation(ItemStack stack) {
		return texture;
	}
	
	@Override
	public String toString() 
	{
		return "Bullet";
	}
	
	@Override
	public ResourceLocation getLoctation2(ItemStack stack) 
	{
		return texture;
	}

	
	/**
	 * Position of this bullet in Bullets.BULLETS, or -1 if it was never added there; ids are list
	 * positions, not stored values.
	 */
	public int getId()
	{
		return Bullets.getId(this);
	}

	
	public static void setJacket(ItemStack origin,ItemStack stack)
	{
		// Scans every ore name and keeps the last one, in getOreNames order, whose ores match the
		// stack, that is not a listAll group and whose material details are not named "Null"; with
		// no match the jacket tag is left untouched.
		String material=null;
		for(String oreName:OreDictionary.getOreNames())
		{
			if(OreDictionary.containsMatch(false, OreDictionary.getOres(oreName), stack) && !oreName.contains("listAll"))
			{
				if(!ColorMaterialManager.getMaterialDetails(oreName).getName().equals("Null"))
				{					
					material=oreName;
				}
			}
		}

		if(material!=null)
		{
			Utils.getStackCompound(origin).func_74778_a("jacket", material);
		}
	}
	public static void setCore(ItemStack origin,ItemStack stack)
	{
		
		// Same ore scan as setJacket, written under "core" instead.
		String material=null;
		for(String oreName:OreDictionary.getOreNames())
		{
			if(OreDictionary.containsMatch(false, OreDictionary.getOres(oreName), stack) && !oreName.contains("listAll"))
			{
				if(!ColorMaterialManager.getMaterialDetails(oreName).getName().equals("Null"))
				{					
					material=oreName;
				}
			}
		}

		if(material!=null)
		{
			Utils.getStackCompound(origin).func_74778_a("core", material);
		}
	}
	public static void setFill(ItemStack origin,ItemStack stack)
	{
		// Same scan again; the match is written through setFill(ItemStack, String) so the "fill"
		// key is set in one place.
		String material=null;
		for(String oreName:OreDictionary.getOreNames())
		{
			if(OreDictionary.containsMatch(false, OreDictionary.getOres(oreName), stack) && !oreName.contains("listAll"))
			{
				if(!ColorMaterialManager.getMaterialDetails(oreName).getName().equals("Null"))
				{					
					material=oreName;
				}
			}
		}
		System.out.println(material);
		if(material !=null)
		{
			setFill(origin, material);
		}
	}
	
	public static void setJacket(ItemStack origin,String mat)
	{
		Utils.getStackCompound(origin).func_74778_a("jacket", mat);
	}


	
	public static void setPenetrator(ItemStack copy, ItemStack penetrator) 
	{
		// Stacks whose item is not a PenetratorItem are ignored, and the bullet keeps any earlier
		// penetrator tag.
		if(penetrator.func_77973_b() instanceof PenetratorItem)
		{
			NBTTagCompound penetratorTag=new NBTTagCompound();
			penetratorTag.func_74778_a("material", Utils.getStackCompound(penetrator).func_74779_i("material"));
			// The shape is stored as its enum ordinal, which BulletData.getPenetratorShape turns
			// back into a shape, so reordering PenetratorShape changes the meaning of saved
			// stacks.
			penetratorTag.func_74768_a("type",((PenetratorItem)penetrator.func_77973_b()).getPenetrator().getShape().ordinal());
			Utils.getStackCompound(copy).func_74782_a("penetrator", penetratorTag);
		}
		
	}

	public static void setFill(ItemStack outStack, String fill) 
	{
		Utils.getStackCompound(outStack).func_74778_a("fill", fill);
		
	}

	
}
