/*
 * Declares an item type that adds nothing to BaseItem beyond its constructor.
 */
package com.zaltabex.gunmod.common.items.generic;

import com.zaltabex.gunmod.common.items.BaseItem;

public class Cup extends BaseItem {
    public Cup(String name, String[] oreTag) {
        super(name, oreTag);
    }
}
