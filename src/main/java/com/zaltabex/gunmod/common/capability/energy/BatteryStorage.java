package com.zaltabex.gunmod.common.capability.energy;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.energy.EnergyStorage;

public class BatteryStorage extends EnergyStorage {


	
	/**
	 * Fraction carried between float extractions and saved alongside the energy.
	 */
	float rem = 0;
	
	public BatteryStorage(int capacity, int maxReceive, int maxExtract, int energy) {
		super(capacity, maxReceive, maxExtract, energy);
	}
	
	/**
	 * Only energy and rem are saved. Capacity and rates come from the constructor.
	 */
	public NBTTagCompound toNBT() {
		NBTTagCompound comp = new NBTTagCompound();
		comp.func_74768_a("energy", energy);
		comp.func_74776_a("rem", rem);
		return comp;
	}
	
	public void fromNBT(NBTTagCompound nbt) {
		energy = nbt.func_74762_e("energy");
		rem = nbt.func_74760_g("rem");
	}
	
	@Override
	public int extractEnergy(int maxExtract, boolean simulate) {
		return super.extractEnergy(maxExtract, simulate);
	}
	
	/**
	 * Removes energy from power source.
	 *
	 * @param energy
	 *            The energy to remove.
	 * @param simulate
	 *            If true, the energy will only be simulated.
	 * @return The amount of energy that will be or was removed.
	 */
	public float extractEnergy(float energy, boolean simulate) 
    {
		// Example: 2.3 with rem 0 gives fraction 0.3. The sum is above 0, so 3 is taken and rem
		// becomes -0.7. The next 2.3 takes 2 and rem becomes -0.4. A simulation leaves rem as it
		// is.
		int finalEnergy = (int) energy;
		float fr = energy - finalEnergy;
		if(rem + fr > 0) {
			if(!simulate) rem += fr - 1;
			finalEnergy++;
		}else if(!simulate) {
			rem += fr;
		}
		return super.extractEnergy(finalEnergy, simulate);
    }
}
