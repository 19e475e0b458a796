package com.zaltabex.gunmod.common.fluid;

import com.zaltabex.machinelib.common.block.fluids.DiseaseModPissWater;

/**
 * Every fluid made here passes "ngm" as the first superclass argument, so only the name varies.
 */
public class CustomFluid extends DiseaseModPissWater {

    /**
     * Initializes a new custom fluid instance with the given name for the NGM
     *
     * @param name The name of the fluid.
     */
    public CustomFluid(String name) {
        super("ngm", name);
    }
}
