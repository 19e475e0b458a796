/*
 * Penetrator options, each pairing a penetration efficiency with an expansion modifier. NONE has 1
 * and 1, and BASIC_PENETRATOR has 2.0 and 0.9.
 */
package com.zaltabex.gunmod.api.guns.bullet;

public enum PenetratorShape {
    NONE(1.0f, 1),
    BASIC_PENETRATOR(2.0f, 0.9f);

    private float penEfficiency;
    private float expansionModifier;

    PenetratorShape(float p, float d) {
        penEfficiency = p;
        expansionModifier = d;
    }

    public float getPenEfficiency() {
        return penEfficiency;
    }

    public float getExpansionModifier() {
        return expansionModifier;
    }
}
