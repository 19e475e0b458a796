/*
 * One item standing for many variants. Each UnifiedMetaItem passed to registerMeta gets the next
 * stack metadata value, starting at 0, and ore entries are registered under that value. Display
 * name, use action and render layers are looked up through getMeta by the stack's func_77960_j,
 * with fixed fallbacks when no variant is mapped. Models and creative-tab entries are produced for
 * each index below items, so all registerMeta calls must happen before those run.
 */
package com.zaltabex.gunmod.common.items;

import akka.japi.Pair;

import com.google.common.collect.Maps;
import com.zaltabex.gunmod.api.UnifiedMetaItem;
import com.zaltabex.gunmod.api.models.ILayerProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.oredict.OreDictionary;

public class MetaItem extends BaseItem implements ILayerProvider<MetaItem>{

	
	/**
	 * Keys run consecutively from 0 to items - 1, because registerMeta is the only writer here and
	 * it never reuses a key.
	 */
	public final Map<Integer, UnifiedMetaItem> metaMap = Maps.newHashMap();
	public int items = 0;

	public MetaItem(String name,String... oreTag) {
		super(name,oreTag);
		this.func_77656_e(0);
		this.func_77627_a(true);
	}

	public void registerMeta(UnifiedMetaItem item) {
		// The current counter is used as the key before it is incremented, so the first variant is
		// meta 0 and the second is meta 1. The ore entries point at that same meta.
		this.metaMap.put(items, item);
		for (String tag : item.getOres()) {
			OreDictionary.registerOre(tag, new ItemStack(this, 1, items));
		}
		items++;
	}

	@Override
	public void registerModels() {
		for(int i = 0;i<items;i++) {
			ModelLoader.setCustomModelResourceLocation(this, i, new ModelResourceLocation("ngm:gunpart/" + this.func_77658_a(),"inventory"));
		}
	}

	@Override
	public String func_77653_i(ItemStack stack) {
		UnifiedMetaItem item = this.getMeta(stack);
		return item==null?"MetaItem":item.getItemStackDisplayName(stack);
	}

	public EnumAction func_77661_b(ItemStack stack) {
		UnifiedMetaItem item = getMeta(stack);
		return item==null?EnumAction.NONE:item.getItemUseAction(stack);
	}
	
	public int func_77626_a(ItemStack stack) {
		return 0;
	}
	
	public UnifiedMetaItem getMeta(ItemStack stack) {
		return metaMap.get(stack.func_77960_j());
	}
	@Override
	
	public ItemStack func_77654_b(ItemStack stack, World worldIn, EntityLivingBase entityLiving) {
		if(!worldIn.field_72995_K && entityLiving instanceof EntityPlayer) {
		}
		return super.func_77654_b(stack, worldIn, entityLiving);
	}
	
	@Override
	public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
		super.func_77624_a(stack, worldIn, tooltip, flagIn);
		// Appends every ore dictionary name registered for this stack's item and meta, which
		// registerMeta took from the variant's ore list.
		for(int id:OreDictionary.getOreIDs(stack)) {
			tooltip.add(OreDictionary.getOreName(id));
		}
	}
	
	@Override
	public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
		if(tab == this.func_77640_w()) {
			for(int i= 0;i<this.items;i++) {
				items.add(new ItemStack(this,1,i));
			}
		}
	}
	@Override
	public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
		ItemStack stack = playerIn.func_184586_b(handIn);
		// Always reports FAIL and hands back the held stack unchanged, so right-clicking with any
		// variant does nothing.
		return new ActionResult<ItemStack>(EnumActionResult.FAIL,stack);
	}

	@Override
	public List<Pair<ResourceLocation, Integer>> getLayers(ItemStack stack) {
		return this.getMeta(stack)!=null?this.getMeta(stack).getLayers(stack):new ArrayList<>();
	}
}
