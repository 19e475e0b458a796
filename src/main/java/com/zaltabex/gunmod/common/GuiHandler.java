/*
 * Resolves a GUI id into a server container and a client screen for Forge's GUI system. Both
 * methods read the held stack first and pass the machine id to MachineGuiHandler before any other
 * check. An id that matches no branch yields null, and then no GUI opens.
 */
package com.zaltabex.gunmod.common;

import com.zaltabex.gunmod.client.gui.CleaningKitContainer;
import com.zaltabex.gunmod.client.gui.CleaningKitGui;
import com.zaltabex.gunmod.client.gui.SprayPaintContainer;
import com.zaltabex.gunmod.client.gui.SprayPaintGui;
import com.zaltabex.gunmod.client.modmenu.ModGui;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.gunmod.common.items.tools.SprayPaintItem;
import com.zaltabex.gunmod.common.modmenu.ModificationContainer;
import com.zaltabex.gunmod.util.References;
import com.zaltabex.machinelib.common.machine.MachineGuiHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Maps GUI IDs to a server container and the matching client screen. ID 2 opens whatever is held.
 * ID 3 opens only for a held SprayPaintItem (the electrode asks for it too). ID 0 opens only for a
 * held ItemGunPart. The machine GUI id is handed on to machinelib.
 */
public class GuiHandler implements IGuiHandler {
	private final IGuiHandler machines = new MachineGuiHandler();
	
	@Override
	public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
		ItemStack heldItemStack = player.func_184614_ca(); 
		// Checked before every other id, so machinelib keeps this id even if a References constant
		// has the same value.
		if (ID == MachineGuiHandler.MACHINE_GUI) return machines.getServerGuiElement(ID, player, world, x, y, z);
		if (ID == References.GUI_CLEANING_KIT) {
			 return new CleaningKitContainer(player.field_71071_by, heldItemStack, player);
		}
		else if (ID == References.GUI_SPRAYPAINT && heldItemStack.func_77973_b() instanceof SprayPaintItem) {
			return new SprayPaintContainer(player.field_71071_by, heldItemStack, player);
		}
		else if (ID == References.GUI_GUNPART && heldItemStack != ItemStack.field_190927_a && heldItemStack.func_77973_b() instanceof ItemGunPart) {
			// Only the presence of the item handler matters here; the container receives the
			// player inventory, not the handler.
			ItemStackHandler itemHandler = (ItemStackHandler) heldItemStack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
			System.out.println("SERVER");
			if(itemHandler != null)
				return new ModificationContainer(player.field_71071_by);
		}
         // Also reached when a gun part stack has no item handler.
         return null;
	}

	@Override
	public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
		ItemStack heldItemStack = player.func_184614_ca();
		if (ID == MachineGuiHandler.MACHINE_GUI) return machines.getClientGuiElement(ID, player, world, x, y, z);
		if(ID == References.GUI_CLEANING_KIT) {
			
			return new CleaningKitGui(player.field_71071_by, heldItemStack);
		}
		else if (ID == References.GUI_SPRAYPAINT) {
			return new SprayPaintGui(player.field_71071_by, heldItemStack);
		}
		else if (ID == References.GUI_GUNPART && heldItemStack != ItemStack.field_190927_a && heldItemStack.func_77973_b() instanceof ItemGunPart) {
			System.out.println("CLIENT");
            ItemStackHandler itemHandler = (ItemStackHandler) heldItemStack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
			// Same handler test as the server branch, so both sides use one rule for when the gun
			// part GUI exists.
			if(itemHandler != null)
			return new ModGui(player.field_71071_by);
		}
		return null;
	}

}
