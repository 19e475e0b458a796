/*
 * Tints every gun part item when Forge asks mods to register item colors. The colour comes from
 * ColorMaterialManager and can be overridden by the stack's NBT. The same colour is returned for
 * every tint index.
 */
package com.zaltabex.gunmod.client.event;

import com.zaltabex.gunmod.common.guns.bullet.ColorMaterialManager;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;

import net.minecraft.client.renderer.color.IItemColor;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class ColorHandler {
	@SubscribeEvent
    public static void color(ColorHandlerEvent.Item e) {
        ItemColors colors = e.getItemColors();
        IItemColor ic = new IItemColor() {
            public int func_186726_a(ItemStack stack, int tintIndex) {
            	// The "guiColor" lookup is the fallback for stacks with no NBT or none of the keys
            	// below.
            	String material = "guiColor";
            	Integer hex = ColorMaterialManager.getMatch(material);
            	if (stack.func_77942_o()) {
            		NBTTagCompound comp = stack.func_77978_p();
            		if (comp.func_74764_b("material")) {
            			material = comp.func_74779_i("material");
            			hex = ColorMaterialManager.getMatch(material);
            		}
            		// The checks run in order and each overwrites hex, so the explicit "color" int
            		// beats "coating", which beats "material". A stack with all three keys shows
            		// its "color" value.
            		if (comp.func_74764_b("coating")) {
            			hex = ColorMaterialManager.getMatch(comp.func_74779_i("coating"));
            		}
            		if (comp.func_74764_b("color")) hex = comp.func_74762_e("color");
            	}
                return hex;
            } 
        };
        System.out.println(ItemGunPart.ALL.size());
        // The list is copied into an array when the event fires, so only items already in
        // ItemGunPart.ALL at that moment receive this tint.
        colors.func_186730_a(ic, ItemGunPart.ALL.toArray(new Item[ItemGunPart.ALL.size()]));
    }
}
