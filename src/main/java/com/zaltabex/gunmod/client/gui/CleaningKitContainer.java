/*
 * Holds the three-slot cleaning-kit screen above the player's inventory and hotbar. The first slot
 * takes a part the kit can clean, the second the kit's cost item, and the third receives the
 * cleaned part. Each slot change runs onChanged, which tests whether a cleaning can happen and
 * performs it. Closing the screen returns the three slot stacks to the player.
 */
package com.zaltabex.gunmod.client.gui;

import com.zaltabex.gunmod.api.guns.parts.AttachmentSlot;
import com.zaltabex.gunmod.api.guns.parts.PartCompatability;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.api.tools.CleaningKit;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.gunmod.common.items.tools.CleaningKitItem;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;

public class CleaningKitContainer extends BaseContainer {

	private ItemStackHandler handler;
	private ItemStack stack;
	private EntityPlayer player;
	private CleaningKit kit;

	private boolean valid = true;

	public CleaningKitContainer(IInventory inventorySlotsIn, ItemStack stack, EntityPlayer player) {
		// numSlots must match the three kit slots added below, because BaseContainer uses it to
		// split kit slots from player slots when shift-clicking.
		numSlots = 3;
		this.stack = stack;
		this.player = player;
		kit = ((CleaningKitItem) stack.func_77973_b()).getKit();
		handler = new ItemStackHandler(3);
		AttachmentSlot slot = new AttachmentSlot(this, handler, 0, null, PartCompatability.ALL, 20, 20, false, false);
		// Only part types the kit reports through getCleans are added to the first slot.
		for (PartType type : kit.getCleans()) {
			slot.addType(type);
		}
		func_75146_a(slot);
		func_75146_a(new AttachmentSlot(this, handler, 1, null, PartCompatability.ALL, 20, 40, false, true));
		func_75146_a(new AttachmentSlot(this, handler, 2, null, PartCompatability.ALL, 60, 20, true, false));
		for (int y = 0; y < 3; ++y) {
			for (int x = 0; x < 9; ++x) {
				// Inventory indexes 9 to 35 are the three main rows and 0 to 8 are the hotbar, so
				// container indexes 3 to 29 map to the main rows and 30 to 38 to the hotbar.
				func_75146_a(new Slot(inventorySlotsIn, x + y * 9 + 9, 8 + x * 18, 84 + y * 18));
			}
		}
		for (int x = 0; x < 9; ++x) {
			func_75146_a(new Slot(inventorySlotsIn, x, 8 + x * 18, 143));
		}
	}

	@Override
	public boolean func_75145_c(EntityPlayer playerIn) {
		return super.func_75145_c(playerIn) && valid;
	}

	@Override
	public void onChanged(AttachmentSlot attachmentSlot) {
		// A change in the output slot, such as the player taking the cleaned part, costs the kit
		// one point of damage.
		if (attachmentSlot.getSlotIndex() == numSlots - 1) {
			stack.func_77972_a(1, player);
		} else {
			// The counter starts at 3 and reaches 0 only when three conditions hold. Example: a
			// cleanable part (3 to 2), the cost item (2 to 1) and an empty output (1 to 0).
			int match = 3;
			for (int i = 0; i < numSlots; ++i) {
				if (handler.getStackInSlot(i).func_77973_b() instanceof ItemGunPart) {
					if (kit.cleansType(((ItemGunPart) handler.getStackInSlot(i).func_77973_b()).getPart().getType())) {
						match--;
					}
				} else if (kit.getCost().equals(handler.getStackInSlot(i).func_77973_b())) {
					match--;
				}
				System.out.println(handler.getStackInSlot(i).func_77973_b());
			}
			if (handler.getStackInSlot(numSlots - 1).func_190926_b()) {
				System.out.println("match");
				match--;
			} else {
				match++;
			}
			System.out.println(match);
			if (match == 0) {
				// This local shadows the kit field and holds the part being cleaned.
				ItemStack stack = handler.getStackInSlot(0);

				NBTTagCompound comp = stack.func_77942_o() ? stack.func_77978_p() : new NBTTagCompound();
				// Dirt falls by the kit's strength and is clamped at 0. With dirt 0.7, strength
				// 0.5 leaves 0.2, while strength 1.0 gives -0.3, which is clamped to 0.
				comp.func_74776_a("dirt", comp.func_74760_g("dirt") - kit.strength());
				if (comp.func_74760_g("dirt") < 0) {
					comp.func_74776_a("dirt", 0);
				}

				stack.func_77982_d(comp);
				handler.setStackInSlot(numSlots - 1, stack);
				handler.setStackInSlot(0, ItemStack.field_190927_a);
				handler.getStackInSlot(numSlots - 2).func_190918_g(1);
			}
		}
		super.onChanged(attachmentSlot);
	}

	@Override
	public void func_75134_a(EntityPlayer playerIn) {
		// A cleaned part that is still in the output when the screen closes also costs the kit one
		// point of damage.
		if (!handler.getStackInSlot(numSlots - 1).func_190926_b()) {
			stack.func_77972_a(1, player);
		}
		for (int i = 0; i < numSlots; ++i) {
			ItemHandlerHelper.giveItemToPlayer(playerIn, handler.getStackInSlot(i));
		}
		super.func_75134_a(playerIn);
	}
}
