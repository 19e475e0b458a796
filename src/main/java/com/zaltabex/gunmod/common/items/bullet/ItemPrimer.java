/*
 * Item carrying a fixed, publicly readable Primer definition alongside the usual BaseItem
 * registration.
 */
package com.zaltabex.gunmod.common.items.bullet;

import com.zaltabex.gunmod.common.guns.bullet.Primer;
import com.zaltabex.gunmod.common.items.BaseItem;

public class ItemPrimer extends BaseItem {

	public final Primer primer;

	public ItemPrimer(String name, Primer primer, String... oreTag) {
		super(name, oreTag);
		this.primer = primer;
	}

}
