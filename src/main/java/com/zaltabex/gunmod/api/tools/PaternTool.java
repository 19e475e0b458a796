/*
 * Ties a pattern tool to the object it produces and two texture locations, and swaps the generic
 * tool item for a PaternItem.
 */
package com.zaltabex.gunmod.api.tools;

import com.zaltabex.gunmod.common.items.tools.PaternItem;
import com.zaltabex.gunmod.common.items.tools.ToolItem;

import net.minecraft.util.ResourceLocation;

public class PaternTool<T> extends ToolGeneric {

	    private T onUse;
	    private ResourceLocation bg, fg;

	    public PaternTool(String name, T onUse, ResourceLocation bg, ResourceLocation fg, int damage) {
	        // generateItem runs inside this call, before onUse, bg and fg are assigned, so they
	        // are still null at that point.
	        super(name, damage, true,"pattern" + onUse.toString());
	        this.onUse = onUse;
	        this.fg = fg;
	        this.bg = bg;
	    }

	    public T getOnUse() {
	        return onUse;
	    }

	    public ResourceLocation getBg() {
	        return bg;
	    }

	    public ResourceLocation getFg() {
	        return fg;
	    }

	    @Override
	    protected ToolItem generateItem(String name, int damage, String... ores) {
	        return new PaternItem<>(name, this, damage, ores);
	    }

	}
