/*
 * Wraps a Forge ItemStackHandler sized to the connection list and answers capability queries with
 * it; saving and loading NBT go straight to that handler.
 */
package com.zaltabex.gunmod.common.capability;

import com.zaltabex.gunmod.api.guns.parts.PartConnection;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Gives a gun part its attachment inventory: one slot per connection, each slot taking only what
 * its connection fits, exposed as the item handler capability and saved to NBT.
 */
public class AttachmentInventoryProvider implements ICapabilitySerializable<NBTTagCompound> {

	private final ItemStackHandler inventory;

	/**
	 * The anonymous handler keeps the list, so slot i is always checked against slots.get(i), and
	 * every slot holds at most limit items: with a limit of 1, each connection takes a single
	 * item.
	 */
	public AttachmentInventoryProvider(List<PartConnection> slots, int limit) {
		inventory = new ItemStackHandler(slots.size()) {
			@Override
			public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
				return slots.get(slot).fits(stack);
			}

			@Override
			public int getSlotLimit(int slot) {
				return limit;
			}

			@Nonnull
			@Override
			public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
				// A rejected stack is handed back whole, which tells the caller that nothing was
				// inserted, in simulate mode as well.
				return isItemValid(slot, stack) ? super.insertItem(slot, stack, simulate) : stack;
			}
		};
	}

	@Override
	public boolean hasCapability(@Nonnull Capability<?> capability, @Nullable EnumFacing facing) {
		// The facing is ignored, so every side, and the null side, reports the same inventory.
		return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY;
	}

	@Nullable
	@Override
	public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing) {
		// Any other capability gets null, matching hasCapability above.
		return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY ? (T) inventory : null;
	}

	@Override
	public NBTTagCompound serializeNBT() {
		return inventory.serializeNBT();
	}

	@Override
	public void deserializeNBT(NBTTagCompound nbt) {
		inventory.deserializeNBT(nbt);
	}
}
