package com.zaltabex.gunmod.common.modmenu;

import com.zaltabex.machinelib.client.gui.MLContainer;

import net.minecraft.entity.player.InventoryPlayer;

/**
 * Server side of the mod menu: the same container the client's ModGui builds around the player's
 * inventory.
 */
public class ModificationContainer extends MLContainer {

	public ModificationContainer(InventoryPlayer inventory) {
		super(inventory, 0, 0, 0);
	}
}
