/*
 * Draws three floats in [0, 1) from one seeded Random in a fixed order, so a seed always yields
 * the same three values.
 */
package com.zaltabex.gunmod.common.guns;

import java.util.Random;

public class Randomiser {
    public final float recoilSpringMalf, gastTubeMalf, misfire;

    public Randomiser(long seed) {
        Random r = new Random(seed);
        recoilSpringMalf = r.nextFloat();
        gastTubeMalf = r.nextFloat();
        misfire = r.nextFloat();
    }
}
