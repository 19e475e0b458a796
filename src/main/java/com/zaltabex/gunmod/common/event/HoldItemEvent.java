/*
 * Plain holder with final fields for a player, the stack now held and the previous stack; it does
 * no work itself.
 */
package com.zaltabex.gunmod.common.event;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class HoldItemEvent {

	public final EntityPlayer player;
	public final ItemStack stack;
	public final ItemStack old;
	
	public HoldItemEvent(ItemStack stack, EntityPlayer player, ItemStack old) {
		this.player = player;
		this.stack = stack;
		this.old = old;
	}
	
}
