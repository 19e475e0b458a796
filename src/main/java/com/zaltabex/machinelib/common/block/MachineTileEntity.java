package com.zaltabex.machinelib.common.block;

import com.zaltabex.machinelib.api.IMachine;
import com.zaltabex.machinelib.api.IRecipeHandler;
import com.zaltabex.machinelib.common.machine.MachineSlot;
import com.zaltabex.machinelib.common.machine.MachineTank;
import com.zaltabex.machinelib.common.machine.MachineTextInput;
import com.zaltabex.machinelib.common.recipe.MachineRecipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ITickable;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * The working part of a placed machine. Its layout comes from getMachine(): one item handler
 * with the tool slots, then the input slots, then the output slots; the input tanks, then the
 * output tanks; one text per text field.
 * Each server tick it looks for the machine's recipe whose inputs are present, holds while the
 * outputs would not fit (unless the output slots are empty), and after the recipe's time computes
 * the outputs, consumes the inputs and puts the outputs in the output slots; what does not fit
 * there drops out at the machine.
 */
public abstract class MachineTileEntity extends TileEntity implements ITickable {
    private Inventory inventory;
    private List<FluidTank> tanks;
    private String[] texts;
    private int progress, maxProgress;
    private MachineRecipe current;

    public abstract IMachine getMachine();

    /**
     * Builds the storage from the machine on first use, since the machine is only known once the
     * subclass's static field is set.
     */
    private void init() {
        if (inventory != null) return;
        IMachine m = getMachine();
        inventory = new Inventory(this, m);
        tanks = new ArrayList<>();
        for (MachineTank t : m.getInputTanks()) tanks.add(new FluidTank(t.capacity));
        for (MachineTank t : m.getOutputTanks()) tanks.add(new FluidTank(t.capacity));
        texts = new String[m.getTextFields().size()];
        for (int i = 0; i < texts.length; i++) texts[i] = "";
    }

    public ItemStackHandler getInventory() {
        init();
        return inventory;
    }

    /**
     * Input tanks first, then output tanks.
     */
    public List<FluidTank> getTanks() {
        init();
        return tanks;
    }

    public int getProgress() {
        return progress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * Client side: the values the container syncs.
     */
    public void setProgress(int progress, int maxProgress) {
        this.progress = progress;
        this.maxProgress = maxProgress;
    }

    public String getText(int field) {
        init();
        return texts[field];
    }

    public void setText(int field, String text) {
        init();
        if (field < 0 || field >= texts.length || text == null) return;
        texts[field] = text.length() > MachineTextInput.MAX_LENGTH ? text.substring(0, MachineTextInput.MAX_LENGTH) : text;
        func_70296_d();
    }

    @Override
    public void func_73660_a() {
        if (field_145850_b == null || field_145850_b.field_72995_K || getMachine() == null) return;
        init();
        IMachine m = getMachine();
        int tools = m.getToolSlots().size(), inputs = m.getInputSlots().size();

        ItemStack[] held = new ItemStack[tools + inputs];
        List<ItemStack> toolStacks = new ArrayList<>(), itemStacks = new ArrayList<>();
        for (int i = 0; i < held.length; i++) {
            held[i] = inventory.getStackInSlot(i);
            if (!held[i].func_190926_b()) (i < tools ? toolStacks : itemStacks).add(held[i]);
        }
        List<FluidStack> fluids = new ArrayList<>();
        for (int i = 0; i < m.getInputTanks().size(); i++) {
            if (tanks.get(i).getFluid() != null) fluids.add(tanks.get(i).getFluid());
        }
        List<String> textValues = new ArrayList<>();
        for (String t : texts) textValues.add(t);

        IRecipeHandler handler = m.getRecipeHandler();
        MachineRecipe recipe = handler.findRecipe(itemStacks, toolStacks, fluids);
        if (recipe == null) {
            if (progress != 0 || current != null) func_70296_d();
            progress = 0;
            maxProgress = 0;
            current = null;
            return;
        }
        if (current != null && recipe != current) progress = 0;
        current = recipe;
        maxProgress = recipe.getTime();

        // Computed before anything is consumed: ItemModificationRecipes read the inputs.
        List<ItemStack> outputs = recipe.getOutputs(itemStacks, textValues);
        if (outputs == null || !insertOutputs(outputs, true) && !outputSlotsEmpty()) return;

        progress++;
        if (progress >= recipe.getTime()) {
            handler.consumeInputs(recipe, itemStacks, toolStacks, fluids);
            for (int i = 0; i < held.length; i++) {
                inventory.setStackInSlot(i, held[i].func_190926_b() ? ItemStack.field_190927_a : held[i]);
            }
            for (int i = 0; i < m.getInputTanks().size(); i++) {
                FluidStack f = tanks.get(i).getFluid();
                if (f != null && f.amount <= 0) tanks.get(i).setFluid(null);
            }
            insertOutputs(outputs, false);
            progress = 0;
            current = null;
        }
        func_70296_d();
    }

    /**
     * Places the stacks in the output slots, first onto equal stacks, then into empty slots; what
     * does not fit drops out at the machine. With simulate nothing changes; either way the result
     * tells whether all of them fit.
     */
    private boolean insertOutputs(List<ItemStack> outputs, boolean simulate) {
        int first = inventory.outputStart;
        ItemStack[] slots = new ItemStack[inventory.getSlots() - first];
        for (int j = 0; j < slots.length; j++) slots[j] = inventory.getStackInSlot(first + j).func_77946_l();
        for (ItemStack out : outputs) {
            ItemStack rest = out.func_77946_l();
            for (int pass = 0; pass < 2 && !rest.func_190926_b(); pass++) {
                for (int j = 0; j < slots.length && !rest.func_190926_b(); j++) {
                    int limit = Math.min(inventory.getSlotLimit(first + j), rest.func_77976_d());
                    if (pass == 0 && !slots[j].func_190926_b() && stackable(slots[j], rest)) {
                        int move = Math.min(rest.func_190916_E(), limit - slots[j].func_190916_E());
                        if (move <= 0) continue;
                        slots[j].func_190917_f(move);
                        rest.func_190918_g(move);
                    } else if (pass == 1 && slots[j].func_190926_b()) {
                        slots[j] = rest.func_77946_l();
                        slots[j].func_190920_e(Math.min(limit, rest.func_190916_E()));
                        rest.func_190918_g(slots[j].func_190916_E());
                    }
                }
            }
            if (!rest.func_190926_b() && simulate) return false;
            if (!rest.func_190926_b()) drop(rest);
        }
        if (!simulate) {
            for (int j = 0; j < slots.length; j++) inventory.setStackInSlot(first + j, slots[j]);
        }
        return true;
    }

    private boolean outputSlotsEmpty() {
        for (int j = inventory.outputStart; j < inventory.getSlots(); j++) {
            if (!inventory.getStackInSlot(j).func_190926_b()) return false;
        }
        return true;
    }

    private static boolean stackable(ItemStack a, ItemStack b) {
        return a.func_77973_b() == b.func_77973_b() && a.func_77960_j() == b.func_77960_j() && ItemStack.func_77970_a(a, b);
    }

    /**
     * A vanilla water or lava bucket fills the first input tank with room for 1000 mB and is
     * given back empty. True when it was used.
     */
    public boolean fillFromBucket(EntityPlayer player, EnumHand hand) {
        init();
        ItemStack held = player.func_184586_b(hand);
        Fluid fluid = held.func_77973_b() == Items.field_151131_as ? FluidRegistry.WATER
                : held.func_77973_b() == Items.field_151129_at ? FluidRegistry.LAVA : null;
        if (fluid == null) return false;
        for (int i = 0; i < getMachine().getInputTanks().size(); i++) {
            FluidStack bucket = new FluidStack(fluid, 1000);
            if (tanks.get(i).fill(bucket, false) == 1000) {
                tanks.get(i).fill(bucket, true);
                player.func_184611_a(hand, new ItemStack(Items.field_151133_ar));
                func_70296_d();
                return true;
            }
        }
        return false;
    }

    /**
     * Spawns every stored item in the world, at the machine; used when the block is broken.
     */
    public void dropContents() {
        init();
        for (int i = 0; i < inventory.getSlots(); i++) {
            ItemStack stack = inventory.getStackInSlot(i);
            if (stack.func_190926_b()) continue;
            drop(stack.func_77946_l());
            inventory.setStackInSlot(i, ItemStack.field_190927_a);
        }
    }

    private void drop(ItemStack stack) {
        field_145850_b.func_72838_d(new EntityItem(field_145850_b, field_174879_c.func_177958_n() + 0.5D,
                field_174879_c.func_177956_o() + 0.5D, field_174879_c.func_177952_p() + 0.5D, stack));
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        init();
        NBTTagList items = new NBTTagList();
        for (int i = 0; i < inventory.getSlots(); i++) {
            if (inventory.getStackInSlot(i).func_190926_b()) continue;
            NBTTagCompound tag = inventory.getStackInSlot(i).func_77955_b(new NBTTagCompound());
            tag.func_74768_a("Slot", i);
            items.func_74742_a(tag);
        }
        compound.func_74782_a("items", items);
        NBTTagList tankList = new NBTTagList();
        for (FluidTank tank : tanks) tankList.func_74742_a(tank.writeToNBT(new NBTTagCompound()));
        compound.func_74782_a("tanks", tankList);
        NBTTagCompound textTag = new NBTTagCompound();
        for (int i = 0; i < texts.length; i++) textTag.func_74778_a(getMachine().getTextFields().get(i).key, texts[i]);
        compound.func_74782_a("texts", textTag);
        compound.func_74768_a("progress", progress);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        init();
        for (int i = 0; i < inventory.getSlots(); i++) inventory.setStackInSlot(i, ItemStack.field_190927_a);
        NBTTagList items = compound.func_150295_c("items", 10);
        for (int i = 0; i < items.func_74745_c(); i++) {
            NBTTagCompound tag = items.func_150305_b(i);
            int slot = tag.func_74762_e("Slot");
            // Slots beyond the machine's current layout are dropped.
            if (slot < inventory.getSlots()) inventory.setStackInSlot(slot, new ItemStack(tag));
        }
        NBTTagList tankList = compound.func_150295_c("tanks", 10);
        for (int i = 0; i < Math.min(tankList.func_74745_c(), tanks.size()); i++) {
            tanks.get(i).readFromNBT(tankList.func_150305_b(i));
        }
        NBTTagCompound textTag = compound.func_74775_l("texts");
        for (int i = 0; i < texts.length; i++) texts[i] = textTag.func_74779_i(getMachine().getTextFields().get(i).key);
        progress = compound.func_74762_e("progress");
    }

    /**
     * Items on every side; fluids on the sides the tanks name (the first tank for no side).
     */
    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) return true;
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) return getTank(facing) != null;
        return super.hasCapability(capability, facing);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) return (T) getInventory();
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) {
            FluidTank tank = getTank(facing);
            if (tank != null) return (T) tank;
        }
        return super.getCapability(capability, facing);
    }

    private FluidTank getTank(EnumFacing facing) {
        init();
        if (tanks.isEmpty()) return null;
        if (facing == null) return tanks.get(0);
        List<MachineTank> defs = new ArrayList<>(getMachine().getInputTanks());
        defs.addAll(getMachine().getOutputTanks());
        for (int i = 0; i < defs.size(); i++) {
            if (defs.get(i).side == facing) return tanks.get(i);
        }
        return null;
    }

    /**
     * Tool, input and output slots with the machine's limits and filters. Nothing can be put in
     * an output slot from outside; the machine fills them with setStackInSlot.
     */
    private static class Inventory extends ItemStackHandler {
        private final MachineTileEntity owner;
        private final List<MachineSlot> slots = new ArrayList<>();
        final int outputStart;

        Inventory(MachineTileEntity owner, IMachine m) {
            super(m.getToolSlots().size() + m.getInputSlots().size() + m.getOutputSlots().size());
            this.owner = owner;
            slots.addAll(m.getToolSlots());
            slots.addAll(m.getInputSlots());
            outputStart = slots.size();
            slots.addAll(m.getOutputSlots());
        }

        @Override
        public int getSlotLimit(int slot) {
            return slots.get(slot).stackLimit;
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return slot < outputStart && slots.get(slot).accepts(stack);
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            return isItemValid(slot, stack) ? super.insertItem(slot, stack, simulate) : stack;
        }

        @Override
        protected void onContentsChanged(int slot) {
            owner.func_70296_d();
        }
    }
}
