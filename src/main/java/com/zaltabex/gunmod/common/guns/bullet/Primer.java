/*
 * Pairs a primer's dirtiness value with the primed-cup item it creates, tagged listAllPrimer.
 */
package com.zaltabex.gunmod.common.guns.bullet;

import com.zaltabex.gunmod.common.items.bullet.ItemPrimer;

public class Primer {
    public final ItemPrimer primedCup;
    public final float dirtyNess;

    public Primer(String name, float dirtyNess){
        this.dirtyNess = dirtyNess;
        this.primedCup = new ItemPrimer(name, this, "listAllPrimer");
    }
}
