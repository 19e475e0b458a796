/*
 * Pairs a slot index with the Forge item handler it belongs to; both are fixed at construction and
 * read through getters.
 */
package com.zaltabex.gunmod.api.items;

import net.minecraftforge.items.ItemStackHandler;

public class SlotIndexHandler {
	int index;
	ItemStackHandler handler;

	public SlotIndexHandler(int index, ItemStackHandler handler){
		this.index = index;
		this.handler = handler;
	}

	public int getIndex() {
		return index;
	}

	public ItemStackHandler getHandler() {
		return handler;
	}
}
