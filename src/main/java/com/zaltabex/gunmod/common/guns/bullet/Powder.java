/*
 * Defines one powder type with a burn rate and an energy value. It creates five ItemPowder sizes
 * that refer back to it and adds itself to Bullets.POWDERS.
 */
package com.zaltabex.gunmod.common.guns.bullet;

import com.zaltabex.gunmod.common.items.generic.ItemPowder;
import com.zaltabex.gunmod.util.References;

public class Powder {
    private float burnRate, energy;
    public final ItemPowder item, itemmed, itemsmall, itemgrain, item9thgrain;
    private String name;

    public Powder(String name, float burnRate, float energy){
        // Each size pairs a References size constant with a name suffix. Every size carries
        // listAllGunpowder and listAllngmPowder, and the full, grain and tiny sizes add their own
        // dust tag.
        this.item = new ItemPowder(this, References.GUNPOWDER_FULL, name, "listAllGunpowder", "dustGunpowder", "listAllngmPowder");
        this.itemmed = new ItemPowder(this, References.GUNPOWDER_MEDIUM, name + "_medium", "listAllGunpowder", "listAllngmPowder");
        this.itemsmall = new ItemPowder(this, References.GUNPOWDER_SMALL, name + "_small", "listAllGunpowder", "listAllngmPowder");
        this.itemgrain = new ItemPowder(this, References.GUNPOWDER_GRAIN, name + "_grain", "listAllGunpowder", "dustGrainGunpowder", "listAllngmPowder");
        this.item9thgrain = new ItemPowder(this, References.GUNPOWDER_GRAIN9, name + "_tiny", "listAllGunpowder", "dustGrain9thGunpowder", "listAllngmPowder");
        this.energy = energy;
        this.burnRate = burnRate;
        // Every constructed Powder is added here, including a second one with the same name.
        Bullets.POWDERS.add(this);
    }

    public float getBurnRate() {
        return burnRate;
    }

    public float getEnergy() {
        return energy;
    }
}
