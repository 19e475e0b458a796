/*
 * Holds one material's fixed properties (color and the penetration, hardness, damage, weight and
 * wear figures) plus a durability modifier that can be changed. ColorMaterialManager creates these
 * and looks them up by name.
 */
package com.zaltabex.gunmod.common.guns.bullet;

public class MaterialDetails {

    private int color;
    private float penModifier, hardness, damageModifier, durabilityModifier, weight, wearModifier;
    private String name;

    public MaterialDetails(String name, int color, float penModifier, float hard, float damageModifier, float weight, float wearModifier) {
        this.color = color;
        this.name = name;
        this.penModifier = penModifier;
        this.hardness = hard;
        this.damageModifier = damageModifier;
        this.weight = weight;
        this.wearModifier = wearModifier;
        // Durability starts equal to the wear modifier.
        this.durabilityModifier = wearModifier;
    }

    public float getWeight() {
        return weight;
    }

    public float getWearModifier() {
        return wearModifier;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns this instance so the call can be chained onto the constructor.
     */
    public MaterialDetails setDura(float durability) {
        this.durabilityModifier = durability;
        return this;
    }

    public float getHardness() {
        return hardness;
    }

    public float getPenModifier() {
        return penModifier;
    }

    public float getDamageModifier() {
        return damageModifier;
    }

    public int getColor() {
        return color;
    }

    /**
     * The wear modifier until setDura sets another value.
     */
    public float getDurabilityMod() {
        return durabilityModifier;
    }

    /**
     * Inverse of weight by float division: Lead at 1.6 gives 0.625, Leather at 0.1 gives 10, and a
     * weight of 0 would give infinity.
     */
    public float getRecoilMod() {
        return 1 / weight;
    }

}
