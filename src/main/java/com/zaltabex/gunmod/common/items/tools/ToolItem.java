/*
 * Base for tool items: it passes the name, custom-model flag and ore tags to the superclass, then
 * sets the maximum damage.
 */
package com.zaltabex.gunmod.common.items.tools;

import com.zaltabex.gunmod.common.items.AbstractModelProviderItem;

public class ToolItem extends AbstractModelProviderItem {
    public ToolItem(String name, int maxDamage, boolean customModel, String... oreTag) {
        super(name, customModel, oreTag);
        this.func_77656_e(maxDamage);
    }
}
