/*
 * Exposes one BatteryStorage as the Forge energy capability, and saves and restores it as NBT.
 * Only CapabilityEnergy.ENERGY is reported, for any facing; any other capability gets false and
 * null.
 */
package com.zaltabex.gunmod.common.capability;

import com.zaltabex.gunmod.common.capability.energy.BatteryStorage;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.energy.CapabilityEnergy;

public class EnergyCapabilityProvider implements ICapabilitySerializable<NBTBase> {

    private final BatteryStorage storage;

    public EnergyCapabilityProvider(int cap , int chargeRate , int dischargeRate, int initialCapacity) 
    {
        // The arguments map in order to capacity, max receive, max extract and starting energy, so
        // initialCapacity is the charge held at creation.
        storage = new BatteryStorage(cap, chargeRate , dischargeRate, initialCapacity );
    }

    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability, @Nullable EnumFacing facing)
    {
        return capability == CapabilityEnergy.ENERGY;
    }

    @Nullable
    @Override
    public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing)
    {
        return capability == CapabilityEnergy.ENERGY ? (T) storage : null;
    }

    @Override
    public NBTBase serializeNBT()
    {
        return storage.toNBT();
    }

    @Override
    public void deserializeNBT(NBTBase nbt)
    {
        // Any other NBT type is ignored, and the storage keeps its current values.
        if(nbt instanceof NBTTagCompound) {
            storage.fromNBT((NBTTagCompound) nbt);
        }
    }
}
