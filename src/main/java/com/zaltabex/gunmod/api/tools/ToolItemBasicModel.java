/*
 * A BaseItem that also passes the given damage to func_77656_e after construction.
 */
package com.zaltabex.gunmod.api.tools;

import com.zaltabex.gunmod.common.items.BaseItem;

public class ToolItemBasicModel extends BaseItem{

	    public ToolItemBasicModel(String name, int damage, String[] oreTag) {
	        super(name, oreTag);
	        this.func_77656_e(damage);
	    }
	}
