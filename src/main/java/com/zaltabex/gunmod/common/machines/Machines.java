/*
 * Holds item instances created once when the class loads and shared by static reference, a Hull12
 * field that starts as null, and a cannerRecipes counter that starts at zero.
 */
package com.zaltabex.gunmod.common.machines;

import com.zaltabex.gunmod.common.items.BaseItem;
import com.zaltabex.gunmod.common.items.Can;

import net.minecraft.item.Item;


public class Machines {
	

	public static Item Hull12 = null;

	public static final Item NITROCELULOCE = new BaseItem("nitrocelluloce");
	public static final Item CELULOCE = new BaseItem("celluloce");
	public static final Item SMOKELESS_PROPELLANT = new BaseItem("smokeless_propellant");
	
	public static final Item cannedFood = new Can("canned_");
	public static final Item can_opener = new BaseItem("can_opener").func_77656_e(128);

	public static int cannerRecipes = 0;
}
