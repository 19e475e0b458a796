package com.zaltabex.gunmod.api.guns.parts;

import net.minecraft.item.ItemStack;

/**
 * Pairs a connection with the ItemStack at it
 *
 */
public class PartConnectionStack {
	/**
	 * Connection that is currently active
	 */
	private PartConnection conection;
	/**
	 * ItemStack at this connection
	 */
	private ItemStack stack;

	/**
	 * Both references are kept as given, so later changes to the stack show through this pair.
	 */
	public PartConnectionStack(PartConnection connection, ItemStack stack) {
		conection = connection;
		this.stack = stack;
	}
	/**
	 * @return ItemStack at this connection
	 */
	public ItemStack getStack() {
		return stack;
	}
	/**
	 * @return PartConnection
	 */
	public PartConnection getConection() {
		return conection;
	}
}
