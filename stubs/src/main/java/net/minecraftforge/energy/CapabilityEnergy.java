// Stand-in for Forge 1.12.2 (not the real Forge): the energy capability key.
package net.minecraftforge.energy;

import net.minecraftforge.common.capabilities.Capability;

public class CapabilityEnergy {
    public static final Capability<IEnergyStorage> ENERGY = new Capability<IEnergyStorage>("energy");
}
