/*
 * A gun part that adds a barrel length, fixed in the constructor; everything else comes from
 * GunPart.
 */
package com.zaltabex.gunmod.api.guns.parts;

public class Barrel extends GunPart{
    float length;
    public Barrel(String name, float weight, float length,float baseDurability,PartType t,ICompatability compat) {
        super(name, weight,baseDurability,t,compat);
        this.length = length;
    }
    public float getLength() {
    	return this.length;
    }
    
}
