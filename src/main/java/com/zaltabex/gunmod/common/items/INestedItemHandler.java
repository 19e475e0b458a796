/*
 * Lets an item report the stacks held inside a given stack, each paired with the PartConnection it
 * is attached at.
 */
package com.zaltabex.gunmod.common.items;

import akka.japi.Pair;

import com.zaltabex.gunmod.api.guns.parts.PartConnection;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface INestedItemHandler {
	List<Pair<PartConnection, ItemStack>> getItems(ItemStack item); //Gets the items in this item
	List<Pair<PartConnection, ItemStack>> getAllItems(ItemStack item);
}
