/*
 * Declares the item for one gun part definition, with its material, coating, id, condition and
 * dirt kept in the stack's NBT. Each stack also gets an item-handler capability built from the
 * part's slot list. Handler slot i corresponds to getPart().getSlots().get(i), and getItems,
 * findMagazine, findBarrel and getSlot all index by that rule. Static helpers walk the tree of
 * parts nested in those slots depth-first to check function and find magazines. The share tag
 * copies the handler inventory, so nested parts are sent along with the stack.
 */
package com.zaltabex.gunmod.common.items.parts;

import akka.japi.Pair;

import com.google.common.collect.ImmutableMap;
import com.zaltabex.gunmod.GunMod;
import com.zaltabex.gunmod.api.guns.parts.Condition;
import com.zaltabex.gunmod.api.guns.parts.Dirt;
import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.api.guns.parts.ICompatability;
import com.zaltabex.gunmod.api.guns.parts.ISlotType;
import com.zaltabex.gunmod.api.guns.parts.PartConnection;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.api.items.SlotIndexHandler;
import com.zaltabex.gunmod.api.models.ILayerProvider;
import com.zaltabex.gunmod.client.model.ITextureProvider;
import com.zaltabex.gunmod.common.capability.AttachmentInventoryProvider;
import com.zaltabex.gunmod.common.guns.GunState;
import com.zaltabex.gunmod.common.guns.IConnector;
import com.zaltabex.gunmod.common.guns.bullet.ColorMaterialManager;
import com.zaltabex.gunmod.common.items.AbstractModelProviderItem;
import com.zaltabex.gunmod.common.items.INestedItemHandler;
import com.zaltabex.gunmod.common.items.bullet.ItemCartridge;
import com.zaltabex.gunmod.util.References;
import com.zaltabex.gunmod.util.Utils;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.animation.ITimeValue;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class ItemGunPart extends AbstractModelProviderItem implements IConnector, ISlotType, INestedItemHandler, ILayerProvider, ITextureProvider<ItemStack> {
    /**
     * Static and shared by all instances. Each constructor call appends its item, so the list
     * holds every ItemGunPart built so far.
     */
    public static final List<Item> ALL = new ArrayList<>();
    GunPart part;
    PartType type;

    public ItemGunPart(String name, String oreTag, GunPart part, PartType type) {
        // Besides the caller's oreTag, the superclass also gets true and the extra tag
        // "listAllGunPart".
        super(name,true, oreTag,"listAllGunPart");
        this.part = part;
        this.type = type;
        this.func_77656_e(10);
        this.func_77625_d(1);
        ALL.add(this);
    }


    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return false;
    }

    /**
     * Always builds and returns an empty map.
     */
    public ImmutableMap<String, ITimeValue> getAnimationParameters(ItemStack stack, World world, EntityLivingBase entity) {
        ImmutableMap.Builder<String, ITimeValue> builder = ImmutableMap.builder();
        return builder.build();
    }

    @Override
    public ItemStack func_190903_i() {
        ItemStack stack = new ItemStack(this);
        NBTTagCompound comp = new NBTTagCompound();
        comp.func_74778_a("material", "ingotSteel");
        comp.func_74778_a("coating", "Rust Blued");
        // Maximum condition is the base durability times the coating's and the material's
        // durability modifiers. A base of 100 with modifiers of 0.8 and 1.5 gives 120, and
        // condition starts at that maximum.
        float maxCond = part.getBaseDurability() * ColorMaterialManager.getMaterialDetails("Rust Blued").getDurabilityMod() * ColorMaterialManager.getMaterialDetails("ingotSteel").getDurabilityMod();
        // The id joins a random double, a random int from 0 to 119 and another random double.
        comp.func_74778_a("id", "id:" + new Random().nextDouble() + new Random().nextInt(120) + new Random().nextDouble());
        comp.func_74776_a("maxCondition", maxCond);
        comp.func_74776_a("condition", maxCond);
        GunPart.setDirt(stack, 0.0F);
        stack.func_77982_d(comp);
        return stack;
    }

    @Override
    public boolean onEntitySwing(EntityLivingBase entityLiving, ItemStack stack) {
        return true;
    }

    @Override
    public void func_77622_d(ItemStack stack, World worldIn, EntityPlayer playerIn) {
        super.func_77622_d(stack, worldIn, playerIn);
        // Runs after the superclass handling and gives the stack an id through GunPart.genId.
        GunPart.genId(stack);
    }

    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, NBTTagCompound nbt) {
        stack.func_77964_b(1);

        // The handler's slots follow part.getSlots() in order. The index-based lookups elsewhere
        // in this class depend on that order.
        return new AttachmentInventoryProvider(part.getSlots(), 1);
    }

    @Override
    public int getRGBDurabilityForDisplay(ItemStack stack) {
        return super.getRGBDurabilityForDisplay(stack);
    }

    @Override
    public double getDurabilityForDisplay(ItemStack stack) {
        stack.func_77964_b(1);
        NBTTagCompound compound = stack.func_77942_o() ? stack.func_77978_p() : new NBTTagCompound();
        float currentD = compound.func_74760_g("condition");
        float maxCondition = compound.func_74760_g("maxCondition");
        // Used condition is rounded to whole tenths. Condition 37 of 100 gives 10 * 0.37 = 3.7,
        // truncated to 3, then 10 - 3 = 7, giving 0.7. If both tags are missing, both read 0 and
        // 0/0 is NaN, which casts to 0. That gives 1.0.
        double amt = 10 - (int) (10.0f * (currentD / maxCondition));
        amt /= 10;
        // Clamps the result to the range 0 to 1.
        return (amt > 0 ? (amt < 1 ? amt : 1) : 0);
    }

    @Override
    public ICompatability getCompat() {
        return part.getCompat();
    }

    @Override
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        // With no tag, only the superclass lines are added.
        if (stack.func_77942_o()) {
            NBTTagCompound comp = stack.func_77978_p();
            tooltip.add("Part type: " + part.getType());
            tooltip.add("Part compatability: " + part.getCompat());
            if (comp.func_74764_b("material")) tooltip.add("Part material: " + ColorMaterialManager.getMaterialDetails(GunPart.getMaterial(stack)).getName());
            if (comp.func_74764_b("coating")) tooltip.add("Part coating: " + ColorMaterialManager.getMaterialDetails(comp.func_74779_i("coating")).getName());
            // The stored int is turned into a decimal string, parsed by Color.decode, and the
            // resulting Color's toString is shown.
            if (comp.func_74764_b("color")) tooltip.add("Paint: " + Color.decode(Integer.valueOf(comp.func_74762_e("color")).toString()));
            if (comp.func_74764_b("machine")) tooltip.add("Construction: " + (comp.func_74779_i("machine")));
            tooltip.add(GunPart.getId(stack));
            if (comp.func_74764_b("condition")) {
                float cond = GunPart.getCondition(stack);
                float maxCond = GunPart.getMaxCondition(stack);
                // Condition.getCond receives the used fraction, not the remaining one. Condition
                // 30 of 120 gives 1 - 0.25 = 0.75.
                Condition condition = Condition.getCond(1 - (cond / maxCond));
                tooltip.add(condition.getColor() + condition.toString());
            }
            // Dirt is shown whenever a tag exists, even if there is no "dirt" key.
            float dirt = GunPart.getDirt(stack);
            Dirt dirtToDisplay = Dirt.getDirt(dirt);
            tooltip.add(dirtToDisplay.getColor() + dirtToDisplay.toString());
        }
        super.func_77624_a(stack, worldIn, tooltip, flagIn);
    }

    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.BOW;
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        // A fixed use duration of 72000 ticks.
        return 72000;
    }

    /**
     * A part works if its condition is above 0 and, for ItemGunPart stacks with a handler, every
     * vital slot holds a part that itself works. The check recurses down the tree.
     */
    public static boolean isFunctional(ItemStack stack) {
        // Condition defaults to 1 when absent, so an untagged part passes the condition check.
        float dura = 1;
        if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("condition")) dura = stack.func_77978_p().func_74760_g("condition");
        if (stack.func_77973_b() instanceof ItemGunPart) {
            GunPart part = (((ItemGunPart) stack.func_77973_b()).getPart());
            ItemStackHandler handler = (ItemStackHandler) stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
            for (PartConnection slot : part.getSlots()) {
                if (slot.isVital() && handler != null) {
                    // The slot position comes from indexOf, which is the first PartConnection in
                    // the list equal to this one.
                    ItemStack partStack = handler.getStackInSlot(part.getSlots().indexOf(slot));
                    if (partStack != null && partStack != ItemStack.field_190927_a) {
                        if (!isFunctional(partStack)) return false;
                    } else
                        return false;
                }
            }
        }
        return dura > 0;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack stack = playerIn.func_184586_b(handIn);
        // Nested children are refreshed on every use when worldIn.field_72995_K is false, whether
        // or not the GUI opens.
        if (worldIn.field_72995_K == false) GunPart.refreshChildren(stack, worldIn);
        // The GUI opens only if playerIn.func_70093_af() is true and the item from
        // func_184592_cb() is an ItemCartridge. Only that path returns SUCCESS; every other use
        // returns FAIL.
        if (worldIn.field_72995_K == false && playerIn.func_70093_af() && playerIn.func_184592_cb().func_77973_b() instanceof ItemCartridge) {
            playerIn.openGui(GunMod.instance, References.GUI_GUNPART, worldIn, ((int) playerIn.field_70165_t), ((int) playerIn.field_70163_u), ((int) playerIn.field_70161_v));
            System.out.println("guiOpen");
            return new ActionResult<>(EnumActionResult.SUCCESS, stack);
        }

        return new ActionResult<>(EnumActionResult.FAIL, stack);
    }

    public GunPart getPart() {
        return part;
    }

    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        // Builds the same steel and Rust Blued stack as func_190903_i, but writes dirt 0 straight
        // into the tag.
        if (this.func_194125_a(tab)) {
            ItemStack stack = new ItemStack(this);
            NBTTagCompound comp = new NBTTagCompound();
            comp.func_74778_a("material", "ingotSteel");
            comp.func_74778_a("coating", "Rust Blued");
            float maxCond = part.getBaseDurability() * ColorMaterialManager.getMaterialDetails("Rust Blued").getDurabilityMod() * ColorMaterialManager.getMaterialDetails("ingotSteel").getDurabilityMod();
            comp.func_74778_a("id", "id:" + new Random().nextDouble() + new Random().nextInt(120) + new Random().nextDouble());
            comp.func_74776_a("maxCondition", maxCond);
            comp.func_74776_a("condition", maxCond);
            comp.func_74776_a("dirt", 0);
            stack.func_77982_d(comp);
            items.add(stack);
        }
    }


    public PartType getType() {
        return part.getType();
    }

    @Override
    public boolean func_77651_p() {
        return true;
    }

    @Override
    public NBTTagCompound getNBTShareTag(ItemStack stack) {
        // Weight is updated before the tag is read, so the shared copy carries the current value.
        GunPart.updateWeight(stack);
        NBTTagCompound comp = super.getNBTShareTag(stack);
        comp = comp == null ? new NBTTagCompound() : comp;
        ItemStackHandler hand = (ItemStackHandler) stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        if (hand != null) {
            // The old "handler" entry is removed, then replaced with the live inventory's
            // serialized form. Nested parts therefore reach the receiving side inside this tag.
            comp.func_82580_o("handler");
            comp.func_74782_a("handler", hand.serializeNBT());
        }
        return comp;
    }

    @Override
    public void readNBTShareTag(ItemStack stack, NBTTagCompound nbt) {
        super.readNBTShareTag(stack, nbt);
        ItemStackHandler hand = (ItemStackHandler) stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        // With a null tag, or no handler capability, the inventory is left as it was.
        if (hand != null && nbt != null) {
            hand.deserializeNBT(nbt.func_74775_l("handler"));
        }
    }

    /**
     * Searches depth-first in slot order. At each slot it first checks the connection from
     * Utils.getConnection, then descends into that slot's stack. The first MAGAZINE slot found
     * wins, even if it is empty. The result holds the handler that owns that slot, which may
     * belong to a nested part. Returns null if there is no match.
     */
    public static SlotIndexHandler findMagazineSih(ItemStack stack) {
        ItemStackHandler handler = (ItemStackHandler) stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        if (handler != null) {
            for (int i = 0; i < handler.getSlots(); i++) {
                PartConnection con = Utils.getConnection(stack, i);
                if (con != null && con.getType() == PartType.MAGAZINE)
                    return new SlotIndexHandler(i, handler);

                ItemStack partStack = handler.getStackInSlot(i);
                SlotIndexHandler found = findMagazineSih(partStack);
                if (found != null)
                    return found;
            }

        }
        return null;

    }

    /**
     * Same search as findMagazineSih, but it reads each slot's type from the part definition at
     * index i. For stacks that are not ItemGunPart, nothing at that level matches, but their
     * handlers are still searched.
     */
    public static SlotIndexHandler findMagazine(ItemStack stack) {
        ItemStackHandler handler = (ItemStackHandler) stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        if (handler != null) {
            for (int i = 0; i < handler.getSlots(); i++) {
                if (stack.func_77973_b() instanceof ItemGunPart && ((ItemGunPart) stack.func_77973_b()).getPart().getSlots().get(i).getType() == PartType.MAGAZINE)
                    return new SlotIndexHandler(i, handler);

                ItemStack partStack = handler.getStackInSlot(i);
                SlotIndexHandler found = findMagazine(partStack);
                if (found != null)
                    return found;
            }

        }
        return null;
    }

    public static void applyWear(ItemStack stack, float amt, float dirt) {
        // Untagged stacks take no wear and gain no dirt.
        if (stack.func_77942_o()) {
            NBTTagCompound comp = stack.func_77978_p();

            float dirty = comp.func_74760_g("dirt");
            // Wear is scaled by the stored dirt and the coating modifier. With amt 2, stored dirt
            // 3 and modifier 1.5, condition drops by (2 + 0.3) * 1.5 = 3.45. The dirt added by
            // this call only affects later wear.
            comp.func_74776_a("condition", comp.func_74760_g("condition") - (amt + (dirty / 10)) * ColorMaterialManager.getMaterialDetails(comp.func_74779_i("coating")).getDurabilityMod());

            float d = dirty + dirt;
            // Condition never goes below 0.
            if (comp.func_74760_g("condition") <= 0) comp.func_74776_a("condition", 0);
            // Dirt is clamped to the range 0 to 5, so a negative dirt argument cleans the part.
            if (d < 0) d = 0;
            if (d > 5) d = 5;
            GunPart.setDirt(stack, d);
            stack.func_77982_d(comp);
        }
    }


    @Override
    public void registerModels() {
        ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation("ngm:gunpart/" + func_77658_a(), "inventory"));
    }

    public static Condition getCondition(ItemStack stackIn) {
        // Stacks without a condition tag count as PRISTINE. Otherwise the used fraction picks the
        // Condition, as in the tooltip.
        NBTTagCompound comp = stackIn.func_77978_p();

        if (comp != null && comp.func_74764_b("condition")) {
            float cond = comp.func_74760_g("condition");
            float maxCond = comp.func_74760_g("maxCondition");
            return Condition.getCond(1 - (cond / maxCond));
        }
        return Condition.PRISTINE;
    }

    /**
     * With empty set, a barrel slot matches only when it holds a barrel whose first inner slot is
     * empty.
     * Otherwise the search recurses into each slot's stack in order.
     */
    public SlotIndexHandler findBarrel(ItemStack stack, boolean empty) {
        ItemStackHandler handler = (ItemStackHandler) stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        if (handler != null) {
            for (int i = 0; i < handler.getSlots(); i++) {
                PartConnection inSlot = ((ItemGunPart) stack.func_77973_b()).getPart().getSlots().get(i);
                ItemStack stackInSlot = handler.getStackInSlot(i);
                // When empty is false, any BARREL slot matches, whether filled or not.
                if (stack.func_77973_b() instanceof ItemGunPart && inSlot.getType() == PartType.BARREL && (!empty || !stackInSlot.func_190926_b() && ((IItemHandler) stackInSlot.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null)).getStackInSlot(0).func_190926_b()))
                    return new SlotIndexHandler(i, handler);
                // The search descends into slot i's stack before it checks slot i + 1. A barrel
                // nested under slot 0 is therefore found before a barrel slot at index 1.
                SlotIndexHandler found = findBarrel(stackInSlot, empty);
                if (found != null)
                    return found;
            }

        }
        return null;
    }

    /**
     * A stack with no tag has no misfire chance. Otherwise the dirt level sets the chance through
     * Dirt.getMisfireChance.
     */
    public static float getDirtMisfireChance(ItemStack partStack) {
        NBTTagCompound comp = partStack.func_77978_p();
        if (comp != null) {
            float dirty = GunPart.getDirt(partStack);
            return Dirt.getMisfireChance(dirty);
        }
        return 0;
    }

    @Override
    public List<Pair<PartConnection, ItemStack>> getItems(ItemStack stack) {
        List<Pair<PartConnection, ItemStack>> list = new ArrayList<>();
        ItemStackHandler handler = (ItemStackHandler) stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        if (handler != null) {
            for (int i = 0; i < handler.getSlots(); i++) {
                PartConnection inSlot = ((ItemGunPart) stack.func_77973_b()).getPart().getSlots().get(i);
                ItemStack stackInSlot = handler.getStackInSlot(i);
                list.add(new Pair<PartConnection, ItemStack>(inSlot, stackInSlot));
            }

        }
        return list;
    }

    @Override
    public List<Pair<PartConnection, ItemStack>> getAllItems(ItemStack stack) {
        List<Pair<PartConnection, ItemStack>> list1 = new ArrayList<>();
        List<Pair<PartConnection, ItemStack>> list = getItems(stack);
        for (Pair<PartConnection, ItemStack> p : list) {
            list1.add(p);
            list1.addAll(getAllItems(p.second()));
        }
        return list1;
    }

    @Override
    public List<Pair<ResourceLocation, Integer>> getLayers(ItemStack stackIn) {
        List<Pair<ResourceLocation, Integer>> l1 = new ArrayList<>();
        int hex = -1;
        if (stackIn.func_77942_o()) {
            NBTTagCompound comp = stackIn.func_77978_p();
            if (comp.func_74764_b("material")) {
                String material = comp.func_74779_i("material");
                hex = ColorMaterialManager.getMatch(material);
            }

            if (comp.func_74764_b("coating")) {
                hex = ColorMaterialManager.getMatch(comp.func_74779_i("coating"));
            }

            if (comp.func_74764_b("color")) hex = comp.func_74762_e("color");
        }
        return l1;
    }

    @Override
    public ResourceLocation getTextureLocation(ItemStack s) {
        return part.getTextureLocation(s);
    }

    public static GunState getState(ItemStack gunStack) {
        // Builds a new GunState on each call, with nothing cached.
        return new GunState(gunStack);
    }

    @Override
    public PartConnection getSlot(int i) {
        return part.getSlots().get(i);
    }
}
