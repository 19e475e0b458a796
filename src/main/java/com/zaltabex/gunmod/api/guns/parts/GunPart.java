/*
 * Defines one kind of gun part, covering its stats, slots, allowed materials and cartridge shapes,
 * plus static helpers that read and write a part stack's NBT. Each part adds itself to Parts.PARTS
 * and creates its ItemGunPart on construction, and stacks map back to their part through that
 * item. Instance setters chain and configure the type. Per-stack state such as material,
 * condition, dirt, cached weight, mode and battery time lives in the stack's tag. Child parts sit
 * in the stack's item handler at indices that match this part's slot list, and the weight,
 * child-lookup and refresh helpers walk that tree.
 */
package com.zaltabex.gunmod.api.guns.parts;

import com.zaltabex.gunmod.api.guns.bullet.Shape;
import com.zaltabex.gunmod.client.model.ITextureProvider;
import com.zaltabex.gunmod.common.capability.energy.BatteryStorage;
import com.zaltabex.gunmod.common.guns.Parts;
import com.zaltabex.gunmod.common.guns.bullet.ColorMaterialManager;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.gunmod.util.References;
import com.zaltabex.gunmod.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.oredict.OreDictionary;

public class GunPart extends AttachmentHolder<GunPart> implements ITextureProvider<ItemStack> {
	/**
	 * Per-type stat multipliers, read by getModifier, which falls back to a default for absent
	 * keys.
	 */
	private final HashMap<StatModifier, Float> modifiers = new HashMap<>();
	private final List<PartFunction> characteristics = new ArrayList<>();
	/**
	 * Ordered device modes; a stack's "mode" integer indexes this list modulo its size.
	 */
	private final List<DeviceMode> modes = new ArrayList<>();
	/**
	 * Empty means every cartridge shape is allowed.
	 */
	private final List<Shape> validCartridge = new ArrayList<>();
	private ItemGunPart item;

	private String name;
	private ResourceLocation texture;
	private PartType type;
	private ICompatability compat;
	public SoundEvent gunShot;
	private float weight = 1f;
	private float baseDurability;

	public GunPart(String name, float weight, float baseDurability, PartType type, ICompatability compat) {
		super(compat);
		this.name = name;
		this.texture = new ResourceLocation("ngm:textures/parts/bocchi_the_glock.png");
		this.type = type;
		this.compat = compat;
		// Runs before baseDurability and weight are assigned, so an override of getNewItem sees
		// weight 1 and durability 0; name and type are already set.
		this.item = getNewItem();
		this.baseDurability = baseDurability;
		this.weight = weight;
		// Every construction, subclasses included, adds an entry, so building the same part twice
		// registers it twice.
		Parts.PARTS.add(this);
	}
	public GunPart setExclusive(String s){
		this.exclusiveMaterials.add(s);
		return this;
	}
	public GunPart setCartridgeSpecific(Shape s){
		this.validCartridge.add(s);
		return this;
	}
	public boolean canFunctionWith(Shape s){
		return this.validCartridge.contains(s) || this.validCartridge.size() == 0;
	}
	/**
	 * Materials this part may be made from; empty means any material.
	 */
	List<String> exclusiveMaterials = new ArrayList<>();

	public boolean canBeMade(String material) {
		return this.exclusiveMaterials.size() == 0 || this.exclusiveMaterials.contains(material);
	}

	public String toString() {
		return "GunPart";
	}

	public String getDisplayName(ItemStack stack) {
		return stack.func_82833_r();
	}

	public GunPart setWeight(float weight) {
		this.weight = weight;
		return this;
	}

	public GunPart setGunShot(SoundEvent se) {
		this.gunShot = se;
		return this;
	}

	protected ItemGunPart getNewItem() {
		return new ItemGunPart(name, "listAllGunPart", this, type);
	}

	public ResourceLocation getTexture() {
		return this.texture;
	}

	public PartType getType() {
		return type;
	}

	public ICompatability getCompat() {
		return compat;
	}

	public ItemGunPart getItem() {
		return item;
	}

	public float getWeight() {
		return this.weight;
	}

	/**
	 * Prefers the "weight" tag cached by updateWeight and falls back to the type's base weight;
	 * untagged or non-part stacks weigh 0.
	 */
	public static float getWeight(ItemStack stackIn) {
		if (stackIn.func_77942_o() && stackIn.func_77973_b() instanceof ItemGunPart) {
			ItemGunPart itemPart = (ItemGunPart) stackIn.func_77973_b();
			GunPart part = itemPart.getPart();
			NBTTagCompound comp = stackIn.func_77978_p();
			return comp.func_74764_b("weight") ? comp.func_74760_g("weight") : part.weight;
		}
		return 0;
	}
	/**
	 * Recomputes and caches weight bottom-up: children are updated first, then this stack gets
	 * their sum plus base weight times the material's weight factor. Example: base 2, factor 1.5
	 * and children of 0.4 and 0.6 give 1 + 3 = 4. Untagged children count as 0 and are not
	 * written.
	 */
	public static float updateWeight(ItemStack stackIn) {
		if (stackIn.func_77942_o() && stackIn.func_77973_b() instanceof ItemGunPart) {
			ItemGunPart itemPart = (ItemGunPart) stackIn.func_77973_b();
			GunPart part = itemPart.getPart();
			NBTTagCompound comp = stackIn.func_77978_p();
			IItemHandler handler = stackIn.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
			float subWeight = 0;
			if (handler != null) {
				for (int i = 0; i < handler.getSlots(); i++) {
					subWeight += updateWeight(handler.getStackInSlot(i));
				}
			}
			float amt = subWeight + part.weight * ColorMaterialManager.getMaterialDetails(comp.func_74779_i("material")).getWeight();
			comp.func_74776_a("weight",amt);
			return amt;
		}
		return 0;
	}
	/**
	 * The material's weight factor times the part's CYCLE_PRESSURE modifier, which defaults to 1;
	 * a factor of 2 with modifier 0.5 gives 1. Untagged or non-part stacks give 1.
	 */
	public static float getMinPressure(ItemStack stackIn) {
		if (stackIn.func_77942_o() && stackIn.func_77973_b() instanceof ItemGunPart) {
			NBTTagCompound comp = stackIn.func_77978_p();
			float weight = ColorMaterialManager.getMaterialDetails(comp.func_74779_i("material")).getWeight();
			return weight*GunPart.getModifier(stackIn,StatModifier.CYCLE_PRESSURE);
		}
		return 1;
	}

	public float getBaseDurability() {
		return baseDurability;
	}

	public String getName() {
		return name;
	}

	/**
	 * Scans every ore name that matches the stack, skipping listAll and logWood names and any the
	 * material manager names "Null"; the last match in iteration order wins, and null means none
	 * matched.
	 */
	public static String getMaterialString(ItemStack mat) {

		String materialName = null;

		for (String oreName : OreDictionary.getOreNames()) {
			if (OreDictionary.containsMatch(false, OreDictionary.getOres(oreName), mat) && !oreName.contains("listAll") && !oreName.contains("logWood") && !ColorMaterialManager.getMaterialDetails(oreName).getName().equals("Null")) {
				materialName = ColorMaterialManager.getMaterialDetails(oreName).getName();
			}
		}
		return materialName;
	}

	/**
	 * Same scan as getMaterialString, but it stores the matched ore name through the String
	 * overload and leaves the stack unchanged when nothing matches.
	 */
	public static void setMaterial(ItemStack stack, ItemStack mat) {

		String matchedOre = null;

		for (String oreName : OreDictionary.getOreNames()) {
			if (OreDictionary.containsMatch(false, OreDictionary.getOres(oreName), mat) && !oreName.contains("listAll") && !oreName.contains("logWood") && !ColorMaterialManager.getMaterialDetails(oreName).getName().equals("Null")) {
				matchedOre = oreName;
			}
		}
		if (matchedOre != null) {
			setMaterial(stack, matchedOre);
		}
	}

	public static void setMaxCondition(ItemStack stack, float cond) {
		Utils.getStackCompound(stack).func_74776_a("maxCondition", cond);
	}

	public static void setCondition(ItemStack stack, float cond) {
		Utils.getStackCompound(stack).func_74776_a("condition", cond);
	}

	public static void setDirt(ItemStack stack, float dirt) {
		// While References.ENABLE_DIRT is off, 0 is stored whatever value is passed.
		Utils.getStackCompound(stack).func_74776_a("dirt", References.ENABLE_DIRT ? dirt : 0);
	}

	public static void setMadeBy(ItemStack stack, String name) {
		Utils.getStackCompound(stack).func_74778_a("machine", name);
	}

	public static String getMaterial(ItemStack stack) {
		return Utils.getStackCompound(stack).func_74779_i("material");
	}
	public static String getMadeBy(ItemStack stack) {
		return Utils.getStackCompound(stack).func_74779_i("machine");
	}

	public static float getMaxCondition(ItemStack stack) {
		return Utils.getStackCompound(stack).func_74760_g("maxCondition");
	}

	public static float getCondition(ItemStack stack) {
		return Utils.getStackCompound(stack).func_74760_g("condition");
	}

	public static float getDirt(ItemStack stack) {
		return Utils.getStackCompound(stack).func_74760_g("dirt");
	}

	/**
	 * Concatenates two random doubles and a random int below 120 after an "id:" prefix.
	 */
	public static void genId(ItemStack stack) {
		Utils.getStackCompound(stack).func_74778_a("id", "id:" +
				new Random().nextDouble() +
				new Random().nextInt(120) +
				new Random().nextDouble());
	}

	public static String getId(ItemStack stack) {
		return Utils.getStackCompound(stack).func_74779_i("id");
	}

	public static void setMaterial(ItemStack stack, String material) {
		// Stores the material manager's default name for the given name, not the name as passed.
		Utils.getStackCompound(stack).func_74778_a("material", ColorMaterialManager.getDefaultName(material));
	}

	public static void setCoating(ItemStack stack, String string) {
		Utils.getStackCompound(stack).func_74778_a("coating", string);
	}

	public ResourceLocation getTextureLocation(ItemStack s) {
		return References.MAKAROV_TEXTURE;
	}

	public boolean requiresBolt() {
		return true;
	}

	public GunPart addMode(DeviceMode mode) {
		this.modes.add(mode);
		return this;
	}

	public static void setMode(ItemStack stack, int active) {
		NBTTagCompound comp = Utils.getStackCompound(stack);
		comp.func_74768_a("mode",active);
	}

	public GunPart setModifier(StatModifier modifier, float value) {
		this.modifiers.put(modifier, value);
		return this;
	}
	public GunPart setFunction(PartFunction func) {
		this.characteristics.add(func);
		return this;
	}

	/**
	 * Absent modifiers default to 1, except SOUND_PRIORITY, which defaults to 0; non-part stacks
	 * also get that default.
	 */
	public static float getModifier(ItemStack stack, StatModifier modifier) {
		float def = 1;
		if(modifier == StatModifier.SOUND_PRIORITY){
			def = 0;
		}
		if (stack.func_77973_b() instanceof ItemGunPart) {
			GunPart part = ((ItemGunPart) stack.func_77973_b()).getPart();
			return part.modifiers.containsKey(modifier) ? part.modifiers.get(modifier) : def;
		}
		return def;
	}
	@Deprecated
	public boolean hasFunction(PartFunction func) {
		return this.characteristics.contains(func);
	}

	public static boolean hasFunction(ItemStack stack,PartFunction func) {
		if (stack.func_77973_b() instanceof ItemGunPart) {
			GunPart part = ((ItemGunPart) stack.func_77973_b()).getPart();
			return part.characteristics.contains(func);
		}
		return false;
	}

	public static SoundEvent getGunShot(ItemStack stack) {
		// Non-part stacks get a fixed vanilla sound; a part whose setGunShot was never called
		// gives null.
		return stack.func_77973_b() instanceof ItemGunPart ? ((ItemGunPart) stack.func_77973_b()).getPart().gunShot : SoundEvents.field_187677_b;
	}

	public static GunPart getPart(ItemStack stack) {
		if (stack == null) return null;
		if (stack.func_77973_b() instanceof ItemGunPart) {
			return ((ItemGunPart) stack.func_77973_b()).getPart();
		}
		return null;
	}

	/**
	 * Returns the first non-empty stack in a slot of the given type, in declared slot order; only
	 * direct children are checked, and the empty stack means none.
	 */
	public static ItemStack findImmediateChild(ItemStack stack, PartType type) {
		GunPart part = getPart(stack);
		if (part != null) {
			for (int i = 0; i < part.slots.size(); i++) {
				if (part.slots.get(i).type == type) {
					ItemStack inSlot = fromSlot(stack, i);
					if (!inSlot.func_190926_b()) return inSlot;
				}
			}
		}
		return ItemStack.field_190927_a;
	}

	/**
	 * Gives the empty stack when there is no item handler or the index is past its last slot.
	 */
	public static ItemStack fromSlot(ItemStack part, int index) {
		IItemHandler handler = part.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
		if (handler != null && index < handler.getSlots()) return handler.getStackInSlot(index);
		return ItemStack.field_190927_a;
	}

	/**
	 * Charges the battery child for the world time since the last update: drain = elapsed time ×
	 * current mode rate, so ON at 0.001 over 500 ticks drains 0.5. A missing "time" tag counts as
	 * zero elapsed, so the first call only records the time.
	 */
	public static void updateBattery(ItemStack optic, World worldIn) {
		GunPart part = getPart(optic);
		if (part != null && optic.func_77942_o() && part.modes.size() > 0) {
			NBTTagCompound oComp = optic.func_77978_p();
			// The stored mode wraps, so a value of 3 with two modes selects index 1.
			int currentMode = oComp.func_74762_e("mode") % part.modes.size();
			DeviceMode setting = part.modes.get(currentMode);
			float rate = setting.drainRate;
			long time = worldIn.func_82737_E();
			long lastTimeToggled = oComp.func_74764_b("time") ? oComp.func_74763_f("time") : time;
			long elapsed = time - lastTimeToggled;
			float drainage = (elapsed * rate);
			// Written even when no battery is present, so that span is never charged later.
			oComp.func_74772_a("time", time);
			ItemStack battery = findImmediateChild(optic, PartType.BATTERY);
			if (!battery.func_190926_b() && battery.hasCapability(CapabilityEnergy.ENERGY, null)) {
				IEnergyStorage storage = battery.getCapability(CapabilityEnergy.ENERGY, null);
				if (storage.canExtract()) {
					if (storage instanceof BatteryStorage) {
						(((BatteryStorage) storage)).extractEnergy(drainage, false);
					} else if (drainage > 0) {
						// Other storages take whole units, so at least 1 is taken on every call that drains.
						storage.extractEnergy((int) Math.max(1, drainage), false);
					}
					// An empty battery resets the stored mode to index 0.
					if (storage.getEnergyStored() <= 0) {
						oComp.func_74768_a("mode", 0);
					}
				}
			}
		}
	}

	/**
	 * Uses the same modulo wrap as updateBattery; parts without modes and untagged stacks report
	 * OFF.
	 */
	public static DeviceMode getMode(ItemStack stack) {
		GunPart part = getPart(stack);
		if (part != null && stack.func_77942_o() && part.modes.size() > 0) {
			NBTTagCompound oComp = stack.func_77978_p();
			int currentMode = oComp.func_74762_e("mode") % part.modes.size();
			return part.modes.get(currentMode);
		}
		return DeviceMode.OFF;
	}

	public static void updateMode(ItemStack optic, int mode, World w) {
		// A stack with no tag is left unchanged, since updateBattery also needs one.
		NBTTagCompound oComp = optic.func_77978_p();
		// Charges the time since the last update at the old mode's rate before the mode changes.
		updateBattery(optic, w);
		if (oComp != null)
			oComp.func_74768_a("mode", mode);
		// Runs after the write too, so a device switched on with an empty battery goes back off.
		updateBattery(optic, w);
	}

	/**
	 * Updates this stack's battery, then recurses depth-first into each slot's child; empty
	 * children are not parts, so they stop after a no-op battery update.
	 */
	public static void refreshChildren(ItemStack stack, World w) {
		GunPart part = getPart(stack);
		updateBattery(stack, w);
		if (part != null) {
			for (int i = 0; i < part.slots.size(); i++) {
				ItemStack inSlot = fromSlot(stack, i);
				refreshChildren(inSlot, w);
			}
		}
	}

    /**
     * Stacks that are not parts never restrict the cartridge shape.
     */
    public static boolean isValidFor(Shape s, ItemStack stack) {
		GunPart part = getPart(stack);
		if(part != null){
			return part.canFunctionWith(s);
		}
		return true;
    }
}
