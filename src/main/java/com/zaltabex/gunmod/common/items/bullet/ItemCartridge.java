/*
 * Item for an assembled round, built on a Cartridge definition that supplies its bullet and
 * casing. The stack's tag carries the casing data, bullets, powder and primer written by
 * Cartridge's static helpers. The creative listing builds one ready round per allowed pairing of
 * jacket and casing material, filled with powder up to the caliber's charge. Rendering stacks
 * three layers. The display name prefers a stored cartridge_name and otherwise marks tagged stacks
 * without a primer as unprimed.
 */
package com.zaltabex.gunmod.common.items.bullet;

import akka.japi.Pair;

import com.zaltabex.gunmod.api.guns.bullet.Shape;
import com.zaltabex.gunmod.api.guns.parts.ISlotType;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.api.models.ILayerProvider;
import com.zaltabex.gunmod.common.guns.bullet.Bullet;
import com.zaltabex.gunmod.common.guns.bullet.Cartridge;
import com.zaltabex.gunmod.common.guns.bullet.Casing;
import com.zaltabex.gunmod.common.guns.bullet.ColorMaterialManager;
import com.zaltabex.gunmod.common.guns.bullet.Powder;
import com.zaltabex.gunmod.common.items.BaseItem;
import com.zaltabex.gunmod.common.items.generic.ItemPowder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemCartridge extends BaseItem implements ISlotType, ILayerProvider {

	Cartridge cartridge;

	public ItemCartridge(String name, Cartridge cartridge) {
		super(name, "listAllCartridge");
		this.cartridge = cartridge;
	}

	@Override
	public PartType getType() {
		return PartType.CHAMBER;
	}

	@Override
	public String func_77653_i(ItemStack stack) {
		if (stack.func_77942_o()) {
			if (stack.func_77978_p().func_74764_b("cartridge_name"))
				return stack.func_77978_p().func_74779_i("cartridge_name");
			else {
				for(Iterator<NBTBase> literator = stack.func_77978_p().func_150295_c("bulletList", 10).iterator();literator.hasNext();) {
					literator.next();
				}
				
				if (!stack.func_77978_p().func_74764_b("primer"))
					return "Unprimed " + super.func_77653_i(stack);
			}
		}
		return super.func_77653_i(stack);
	}

	@Override
	public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
		if (tab == CreativeTabs.field_78037_j || tab == CreativeTabs.field_78027_g) {
			for (List<String> det : ColorMaterialManager.colorMap.keySet()) {
				for (List<String> det2 : ColorMaterialManager.colorMap.keySet()) {
					// Every colorMap key is paired with every key, including itself. The outer key
					// is the jacket and must list copper, lead or steel, and the inner key is the
					// casing and must list brass or steel, so a steel key can fill both roles.
					// What gets stored is each key's first entry, not the name that matched.
					if ((det.contains("ingotCopper") || det.contains("ingotLead") || det.contains("ingotSteel"))
							&& (det2.contains("ingotBrass") || det2.contains("ingotSteel"))) {
						ItemStack stack = new ItemStack(this);
						ItemStack bullet = new ItemStack(cartridge.getBullet().getItem());
						ItemStack casing = new ItemStack(cartridge.getCasing().getItem());

						Bullet.setFill(bullet, "ingotLead");
						Bullet.setJacket(bullet, det.get(0));

						Casing.setMaterial(casing, det2.get(0));

						Cartridge.setCasingData(stack, casing);

						Cartridge.addBullet(stack, bullet);
						Powder powder = cartridge.getCasing().getShape().getPowderType();
						ItemPowder ip = powder.item9thgrain;
						float powderAmt = 0;
						float maxPowder = cartridge.getCasing().getShape().getPowderMult()
								* cartridge.getBullet().getCaliber().getNormalPowderCharge();
						// Adds one item9thgrain portion per step and stops before the total would
						// pass maxPowder. For example, with getAmt 0.5 and a maximum of 1.2, two
						// portions (1.0) are added, and the third, which would reach 1.5, is not.
						while (powderAmt < maxPowder) {
							ItemStack pStack = new ItemStack(ip);
							powderAmt += ip.getAmt();
							
							if(powderAmt<=maxPowder)
								Cartridge.addPowder(stack, pStack);
							else
								break;
						}
						// Every generated round is primed, so none of the creative entries shows
						// the "Unprimed" name.
						Cartridge.setPrimer(stack, 0.02F);
						items.add(stack);
					}
				}
			}
		}
	}

	@Override
	public Shape getCasing() {
		return cartridge.getCasing().getShape();
	}

	public Cartridge getCartridge() {
		return cartridge;
	}

	@Override
	public ICapabilityProvider initCapabilities(ItemStack stack, NBTTagCompound nbt) {
		nbt = new NBTTagCompound();
		nbt.func_74778_a("jacket", "ingotCopper");
		return super.initCapabilities(stack, nbt);
	}

	@Override
	public List<Pair<ResourceLocation, Integer>> getLayers(ItemStack stack) {
		List<Pair<ResourceLocation, Integer>> l1 = new ArrayList<>();
		// Layers go in this order: bullet, casing body, casing decal. The first two are tinted
		// through ColorMaterialManager from the stored colours, while the decal uses
		// Cartridge.getDecalColor as it is.
		l1.add(new Pair<>(cartridge.getBullet().getLoctation(stack),
				ColorMaterialManager.getMatch(Cartridge.getBulletColor(stack))));
		l1.add(new Pair<>(cartridge.getCasing().getLoctation(stack),
				ColorMaterialManager.getMatch(Cartridge.getCaseColor(stack))));
		l1.add(new Pair<>(cartridge.getCasing().getLoctation2(stack), Cartridge.getDecalColor(stack)));
		return l1;
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels() {
		ModelLoader.setCustomModelResourceLocation(this, 0,
				new ModelResourceLocation("ngm:cartridge/" + this.func_77658_a(), "inventory"));
	}

	public static Cartridge getCartridge(ItemStack stack) {
		// Returns null for any stack whose item is not an ItemCartridge, so callers can probe
		// arbitrary stacks.
		if (!(stack.func_77973_b() instanceof ItemCartridge))
			return null;
		return ((ItemCartridge) stack.func_77973_b()).getCartridge();
	}

}
