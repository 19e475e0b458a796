/*
 * A tool whose item is an ElectrodeItem, always with a custom model; the base constructor calls
 * generateItem and registers it in Tools.TOOLS.
 */
package com.zaltabex.gunmod.api.tools;

import com.zaltabex.gunmod.common.items.tools.ElectrodeItem;
import com.zaltabex.gunmod.common.items.tools.ToolItem;

public class ToolElectrode extends ToolGeneric {

	    public ToolElectrode(String name, int damage, String... ores) {
	        super(name, damage, true, ores);
	    }

	    @Override
	    protected ToolItem generateItem(String name, int damage, String... ores) {
	        return new ElectrodeItem(this, name, damage, ores);
	    }
	}
