/*
 * Tool type that passes false to its base and makes its item a ToolItemBasicModel from the same
 * arguments.
 */
package com.zaltabex.gunmod.api.tools;

import net.minecraft.item.Item;

public class ToolBasic extends ToolGeneric {

    public ToolBasic(String name, int damage, String[] ores) {
        super(name, damage, false, ores);
    }

    @Override
    protected ToolItemBasicModel generateItem(String name, int damage, String... ores) {
        return new ToolItemBasicModel(name, damage, ores);
    }

}
