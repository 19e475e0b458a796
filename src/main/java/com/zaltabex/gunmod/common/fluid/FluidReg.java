/*
 * Creates the blueing solution fluid when init runs; BLUEINGSOLUTION stays null until then.
 */
package com.zaltabex.gunmod.common.fluid;

public class FluidReg {

    public static CustomFluid BLUEINGSOLUTION;

    public static void init(){
        BLUEINGSOLUTION = new CustomFluid("blueing_solution");
        System.out.println("fluidInit");
    }
}
