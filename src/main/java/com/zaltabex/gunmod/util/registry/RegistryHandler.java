/*
 * Forge event subscriber that registers the mod's items and blocks and derives ore dictionary tags
 * and machine recipes from them. The static lists ITEMS, META_ITEMS and BLOCKS must hold their
 * entries before the registry and model events fire, because these handlers only read them.
 * onItemRegister also scans the whole item registry, making a can plus canner recipe for each
 * ItemFood, then gives the opened cans the food's ore names. onOreRegister reacts to each ore
 * registration by adding list tags and, once per material, a 30mm chassis component with a CNC
 * recipe.
 */
package com.zaltabex.gunmod.util.registry;

import com.google.common.collect.Maps;
import com.zaltabex.gunmod.api.UnifiedMetaItem;
import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.api.recipes.minecraft.CraftingRecipes;
import com.zaltabex.gunmod.common.NewMachines;
import com.zaltabex.gunmod.common.items.BaseItem;
import com.zaltabex.gunmod.common.items.Can;
import com.zaltabex.gunmod.common.items.MetaItem;
import com.zaltabex.gunmod.common.machines.Machines;
import com.zaltabex.gunmod.util.IHasModel;
import com.zaltabex.gunmod.util.References;
import com.zaltabex.machinelib.common.recipe.MachineRecipe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.oredict.OreDictionary;

@Mod.EventBusSubscriber
public class RegistryHandler {
	/**
	 * Read by onItemRegister and onModelRegister; an item added after the Item registry event
	 * fires is not registered by this class.
	 */
	public static List<Item> ITEMS = new ArrayList<>();
	public static List<MetaItem> META_ITEMS = new ArrayList<>();
	public static List<UnifiedMetaItem> UNIFIED_META_ITEMS = new ArrayList<>();
	public static List<Block> BLOCKS = new ArrayList<>();
	/**
	 * Maps each canned stack made in onItemRegister to the food it came from; the second loop
	 * there walks these keys to copy the food's ore names.
	 */
	public static Map<ItemStack,Item> Cans = Maps.newHashMap();

	/**
	 * Lowest priority makes this run after other handlers of this event, and receiveCanceled keeps
	 * it running even if one cancels; the scan below sees whatever the item registry holds at that
	 * point.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST,receiveCanceled = true)
	public static void onItemRegister(final RegistryEvent.Register<Item> event) {
		event.getRegistry().registerAll(ITEMS.toArray(new Item[0]));
		for(Item item:ForgeRegistries.ITEMS) {
			boolean isIngot = false;
			boolean isPlate = false;
			for (String values : OreDictionary.getOreNames()) {
					if(OreDictionary.containsMatch(false, OreDictionary.getOres(values), new ItemStack(item))){
						if(values.contains("ingot")) isIngot = true;
					}
					if(OreDictionary.containsMatch(false, OreDictionary.getOres(values), new ItemStack(item))){
						if(values.contains("plate")) isPlate = true;
					}
			}
			// Every ItemFood gets a canned variant; when the food has a non-empty smelting result,
			// the opened can gets a furnace recipe to that same result.
			if(item instanceof ItemFood) {
				ItemStack canned = Can.registerMeta((ItemFood)item);
				Cans.put(canned, item);
				ItemStack furnaceResult = FurnaceRecipes.func_77602_a().func_151395_a(new ItemStack(item));
				if(furnaceResult!=null && !furnaceResult.func_190926_b()) {
				    FurnaceRecipes.func_77602_a().func_151394_a(Can.open(canned),furnaceResult,0);
				}
				// Registers a canner recipe turning Machines.cannedFood plus the food into the
				// canned stack, and counts it in Machines.cannerRecipes.
				NewMachines.CANNER.getRecipeHandler()
				.addRecipe(new MachineRecipe(40)
				.addInput(true, new ItemStack(Machines.cannedFood))
				.addInput(false, new ItemStack(item))
				.addOutput(canned));
				Machines.cannerRecipes++;
			}
		}
		// Second pass, run after every can exists: the opened form of each can takes on every ore
		// name of its source food, and joins listAllCannedFood only when Can.getContents finds
		// contents.
		for(ItemStack stack:Cans.keySet()) {
			ItemStack ore = Can.open(stack);
			List<String> ores = new ArrayList<String>();
			for (String values : OreDictionary.getOreNames()) {
					if(OreDictionary.containsMatch(false, OreDictionary.getOres(values), new ItemStack(Cans.get(stack)))){
						ores.add(values);
					}
			}
			
		    for ( String tag : ores ) {
		    	OreDictionary.registerOre(tag, ore);
		    }
		    if(Can.getContents(ore) != null) {
		    	OreDictionary.registerOre("listAllCannedFood",ore);
		    }
		}
		
		// Fixed tags for vanilla items; registerOre posts an OreRegisterEvent, so ingot and plate
		// names given here also pass through onOreRegister.
		OreDictionary.registerOre("dustGunpowder",Items.field_151016_H);
		OreDictionary.registerOre("listAllGunpowder",Items.field_151016_H);
		OreDictionary.registerOre("paper",Items.field_151121_aF);
		OreDictionary.registerOre("sheetPaper",Items.field_151121_aF);
		OreDictionary.registerOre("leather",Items.field_151116_aA);
		OreDictionary.registerOre("ingotIron",Items.field_151042_j);
		OreDictionary.registerOre("ingotTungstenCarbide",Items.field_151172_bF);
		OreDictionary.registerOre("ingotCopper",Items.field_151122_aG);
		OreDictionary.registerOre("ingotSteel",Items.field_151072_bj);
		OreDictionary.registerOre("plateSteel",Items.field_151072_bj);
		OreDictionary.registerOre("ingotPlastic",Items.field_151034_e);
		OreDictionary.registerOre("ingotLead",Items.field_185164_cV);
		OreDictionary.registerOre("listAllIngot",Items.field_185164_cV);
		OreDictionary.registerOre("ingotBrass",Items.field_151032_g);
		OreDictionary.registerOre("listAllIngot",Items.field_151122_aG);
		OreDictionary.registerOre("listAllIngot",Items.field_151072_bj);
		OreDictionary.registerOre("listAllIngot",Items.field_151032_g);
		OreDictionary.registerOre("listAllPlate",Items.field_151042_j);
		OreDictionary.registerOre("listAllPlate",Items.field_151043_k);
		OreDictionary.registerOre("listAllPlate",Items.field_151122_aG);
		OreDictionary.registerOre("listAllPlate",Items.field_151072_bj);
		OreDictionary.registerOre("listAllPlate",Items.field_151032_g);
		OreDictionary.registerOre("listAllStick",Items.field_151042_j);
		OreDictionary.registerOre("listAllStick",Items.field_151043_k);
		OreDictionary.registerOre("listAllStick",Items.field_151122_aG);
		OreDictionary.registerOre("stickSteel",Items.field_151072_bj);
		OreDictionary.registerOre("stickBrass",Items.field_151032_g);
		OreDictionary.registerOre("listAllWire",Items.field_151168_bH);
		OreDictionary.registerOre("fineWireSteel",Items.field_151168_bH);

		// Copies every stack already under the sheet names to the matching plate names, so
		// anything asking for a plate accepts a sheet.
		for(ItemStack stack:OreDictionary.getOres("sheetWroughtIron")) {
			OreDictionary.registerOre("plateWroughtIron",stack.func_77973_b());
		}
		for(ItemStack stack:OreDictionary.getOres("sheetSteel")) {
			OreDictionary.registerOre("plateSteel",stack.func_77973_b());
		}
		OreDictionary.registerOre("logAcacia",Blocks.field_150363_s);
		OreDictionary.registerOre("logOak",Blocks.field_150364_r);
		// Each MetaItem is tagged per metadata value 0 to items-1 with the ore names its meta
		// entry lists.
		for(MetaItem item:META_ITEMS) {
			for(int i =0; i < item.items;i++) {
				ItemStack stack = new ItemStack(item,1,i);
				for ( String tag : item.getMeta(stack).getOres() )
			    {
			    	OreDictionary.registerOre(tag, stack);
			    }
			}
		}
		// A BaseItem registers its whole item under each name getOre returns; other items in ITEMS
		// get no tags here.
		for(Item item:ITEMS) {
			if(item instanceof BaseItem) {				
				String[] dic = ((BaseItem)item).getOre();
				for(String name:dic)	
					OreDictionary.registerOre(name, item);
			}
		}
	}
	/**
	 * Materials that already have a chassis item and CNC recipe; checked first so each material
	 * gets only one.
	 */
	public static final List<String> seenMaterial = new ArrayList<>();
	@SubscribeEvent
	public static void onOreRegister(OreDictionary.OreRegisterEvent event) {		
		if(event.getOre()==null || event.getName()==null) return;
		OreDictionary.registerOre("swordIron",Items.field_151040_l);
		// matches needs the whole name to be "ingot" plus at least one character: "ingotCopper"
		// qualifies, "ingot" does not. A new material that is neither null nor "null" gets a
		// chassis item, and a CNC recipe taking that ingot by ore name plus
		// References.CNC_WATER_CONSUME of water.
		if(event.getName().matches("^ingot(.+)")) {
			if(!event.getName().equals("listAllIngot")) {
				OreDictionary.registerOre("listAllIngot",event.getOre());
				String material = GunPart.getMaterialString(event.getOre());
				
				if(!seenMaterial.contains(material)) {
					if(material != null && !"null".equals(material)) {
						seenMaterial.add(material);
						UnifiedMetaItem me = new UnifiedMetaItem(NewMachines.getComponentItem(), References._30MM_CHASIS_TEXTURE, "30mm LPVO Chasis", "chasis30mm" + material,"listAllchasis30mm");
						UNIFIED_META_ITEMS.add(me);
						MachineRecipe r = new MachineRecipe(200).addInput(false, event.getName()).addInput(new FluidStack(FluidRegistry.WATER,References.CNC_WATER_CONSUME)).addOutput(me.getItemStack());
						NewMachines.CNC.getRecipeHandler().addRecipe(r);
					}
				}
			}
		}
		// The same pattern for plates: "plateSteel" joins listAllPlate, a bare "plate" does not.
		if(event.getName().matches("^plate(.+)") && event.getOre()!=null) {
			OreDictionary.registerOre("listAllPlate",event.getOre());
		}
	}
	/**
	 * Crafting recipes are built only when the IRecipe registry event fires.
	 */
	@SubscribeEvent
	public static void onRecipeRegister(RegistryEvent.Register<IRecipe> s){		
		CraftingRecipes.init();
	}

	/**
	 * Like ITEMS, BLOCKS must be complete before this event, since blocks are registered in a
	 * single call.
	 */
	@SubscribeEvent
	public static void onBlockRegister(final RegistryEvent.Register<Block> event) {
		event.getRegistry().registerAll(BLOCKS.toArray(new Block[0]));
	}
	@SubscribeEvent
	public static void oreRegister(OreDictionary.OreRegisterEvent event) {

	}
	/**
	 * Client only: each item or block that implements IHasModel registers its own models; all
	 * others get none here.
	 */
	@SubscribeEvent
	@SideOnly(Side.CLIENT)
	public static void onModelRegister(final ModelRegistryEvent event) {
		for(final Item item : ITEMS) {			
			if(item instanceof IHasModel) {
				((IHasModel)item).registerModels();
			}
		}
		for(final Block block : BLOCKS) {
			if(block instanceof IHasModel) {
				((IHasModel)block).registerModels();
			}
		}
	}
}
