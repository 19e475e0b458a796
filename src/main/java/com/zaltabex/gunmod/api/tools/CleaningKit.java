/*
 * Describes a cleaning kit: the part types it cleans, the item taken as its cost and a strength
 * value. Its constructor builds a CleaningKitItem from the kit itself and registers the kit in
 * Tools.CLEANINGKITS, and addCleans returns the kit so calls chain.
 */
package com.zaltabex.gunmod.api.tools;

import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.common.items.tools.CleaningKitItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;

public class CleaningKit{

	    private CleaningKitItem item;
	    private List<PartType> cleans = new ArrayList<PartType>();
	    private Item cost;
	    private float strength;

	    public CleaningKit(String name, Item cost, float strength, int maxDamage, String... strings) {
	        this.cost = cost;
	        this.strength = strength;
	        // cost and strength are already set when the item is built, but cleans is still the
	        // empty list from its initializer.
	        this.item = new CleaningKitItem(this, name, maxDamage, strings);
	        Tools.CLEANINGKITS.add(this);
	    }

	    public CleaningKit addCleans(PartType type) {
	        // Duplicates are kept; cleansType only checks presence.
	        this.cleans.add(type);
	        return this;
	    }

	    public CleaningKitItem getItem() {
	        return item;
	    }

	    public float strength() {
	        return strength;
	    }

	    public boolean cleansType(PartType type) {
	        return this.cleans.contains(type);
	    }

	    public Item getCost(){
	        return this.cost;
	    }

	    public List<PartType> getCleans() {
	        return cleans;
	    }
	}
