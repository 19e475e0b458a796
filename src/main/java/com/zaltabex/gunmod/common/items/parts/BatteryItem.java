/*
 * Declares a battery part whose charge lives in an energy capability attached to each stack. The
 * durability bar and getCharge both read that capability as a BatteryStorage. So whatever
 * EnergyCapabilityProvider exposes must be that class, or the casts throw ClassCastException.
 */
package com.zaltabex.gunmod.common.items.parts;

import com.zaltabex.gunmod.api.guns.parts.ISlotType;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.common.capability.EnergyCapabilityProvider;
import com.zaltabex.gunmod.common.capability.energy.BatteryStorage;
import com.zaltabex.gunmod.common.items.BaseItem;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.energy.CapabilityEnergy;

public class BatteryItem extends BaseItem implements ISlotType {
    int capacity;
    boolean canCharge;
    int startingCapacity;

    public BatteryItem(String name, int capacity, boolean canCharge,int startingCapacity, String... oreTag) {
        super(name, oreTag);
        this.canCharge = canCharge;
        this.capacity = capacity;
        this.startingCapacity = startingCapacity;
        func_77656_e(64);
    }

    @Override
    public double getDurabilityForDisplay(ItemStack stack) {
        BatteryStorage storage = (BatteryStorage) stack.getCapability(CapabilityEnergy.ENERGY, null);

        if (storage != null) {
            // The bar shows how much charge is used, measured against this item's capacity field.
            // With capacity 1000 and 250 stored, it shows 0.75.
            return 1.0F - (float) storage.getEnergyStored() / (float) capacity;

        }

        // Without the capability, the bar reads as fully used.
        return 1;
    }

    @Override
    public int getRGBDurabilityForDisplay(ItemStack stack) {
        return super.getRGBDurabilityForDisplay(stack);
    }

    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, NBTTagCompound nbt) {
        stack.func_77964_b(1);
        // Whether charging is possible only changes the second argument: 10 when canCharge is set,
        // 0 when it is not. The 20 and startingCapacity are passed unchanged.
        return new EnergyCapabilityProvider(capacity, canCharge ? 10 : 0, 20, startingCapacity);
    }

    @Override
    public PartType getType() {
        return PartType.BATTERY;
    }

    /**
     * Returns the stored fraction measured against the storage's own maximum, so 250 of 1000 gives
     * 0.25. A stack without the capability gives 0.
     */
    public static float getCharge(ItemStack stack) {
        BatteryStorage storage = (BatteryStorage) stack.getCapability(CapabilityEnergy.ENERGY, null);

        if (storage != null) {
            // The result is NaN if the storage reports a maximum of 0.
            return (float) storage.getEnergyStored() / (float) storage.getMaxEnergyStored();

        }

        return 0;
    }
}
