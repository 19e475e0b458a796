/*
 * A gun part that adds an ordered list of fire modes, appended by chained addFireMode calls; its
 * constructor takes a PartCompatability rather than any ICompatability.
 */
package com.zaltabex.gunmod.api.guns.parts;

import com.zaltabex.gunmod.common.guns.FireMode;

import java.util.ArrayList;
import java.util.List;

public class FireControlGroup extends GunPart {
    public FireControlGroup(String name, float weight, float baseDurability, PartType type, PartCompatability compat) {
        super(name, weight, baseDurability, type, compat);
    }
    private List<FireMode> fireModes = new ArrayList<>();
    public FireControlGroup addFireMode(FireMode m) {
    	this.fireModes.add(m);
    	return this;
    }
    public List<FireMode> getFireModes() {
    	return fireModes;
    }
}
