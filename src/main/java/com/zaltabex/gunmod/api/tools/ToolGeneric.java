/*
 * The constructor builds the item through the overridable generateItem and adds the tool to
 * Tools.TOOLS; addMachine records the machines for which validFor then returns true.
 */
package com.zaltabex.gunmod.api.tools;

import com.zaltabex.gunmod.compat.IItem;
import com.zaltabex.gunmod.compat.IntegrationHelper;

import java.util.ArrayList;
import java.util.List;

public class ToolGeneric{

	    private IItem item;
	    private List<Object> useOn = new ArrayList<Object>();
	    private boolean customModel;

	    public ToolGeneric(String name, int damage, boolean customModel, String... ores) {
	        // Must come before generateItem, since the default implementation reads customModel.
	        this.customModel = customModel;
	        this.item = this.generateItem(name, damage, ores);
	        Tools.TOOLS.add(this );
	    }

	    /**
	     * The cast is unchecked: the caller picks T, and a wrong choice fails at the call site.
	     */
	    public <T extends ToolGeneric> T addMachine(Object m) {
	        this.useOn.add(m);
	        return (T) this;
	    }

	    public boolean validFor(Object m) {
	        return this.useOn.contains(m);
	    }

	    protected IItem generateItem(String name, int damage, String... ores) {
	    	return IntegrationHelper.getCompatUtils().createToolItem(name, damage, customModel, ores);
	    }

	    public String name() {
	        return this.item.getTransKey();
	    }

	    public IItem getItem() {
	        return item;
	    }
	}
