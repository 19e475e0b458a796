/*
 * Pairs a colour int with a SprayPaintItem built from this object; the item is created before
 * color is assigned, and nothing here adds the paint to Tools.PAINTS.
 */
package com.zaltabex.gunmod.api.tools;

import com.zaltabex.gunmod.common.items.tools.SprayPaintItem;

public class SprayPaint {

	    private SprayPaintItem item;
	    private int color;

	    public SprayPaint(String name, int color, int maxDamage, String... strings) {
	        this.item = new SprayPaintItem(this, name, maxDamage, strings);
	        this.color = color;
	    }

	    public int getColor() {
	        return this.color;
	    }

	    public SprayPaintItem getItem() {
	        return this.item;
	    }
	}
