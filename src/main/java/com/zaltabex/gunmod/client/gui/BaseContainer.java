package com.zaltabex.gunmod.client.gui;

import com.zaltabex.gunmod.api.guns.parts.AttachmentSlot;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * numSlots counts the container's own slots. They come first, followed by 27 inventory and 9
 * hotbar slots.
 */
public class BaseContainer extends Container {

	protected int numSlots = 0;

	public boolean func_75145_c(EntityPlayer playerIn) {
		return true;
	}

	/**
	 * Only raises the count and adds no Slot.
	 */
	protected void addSlot() {
		numSlots++;
	}

	/**
	 * Both passes check isItemValid on the target, so a slot that rejects the item is skipped even
	 * if it holds the same item.
	 */
	protected boolean func_75135_a(ItemStack sourceStack, int startIndex, int endIndex, boolean useEndIndex) {
		System.out.println("mergestack");
		boolean success = false;
		int index = startIndex;
		if (useEndIndex) {
			// -1 so that the first iteration is on
			// (endIndex - 1)
			// instead of a nonexistent endIndex
			index = endIndex - 1;
		}

		// Fill up stacks of the same type first
		if (sourceStack.func_77985_e()) {
			while (sourceStack.func_190916_E() > 0
					&& (!useEndIndex && index < endIndex || useEndIndex && index >= startIndex)) {
				Slot targetSlot = this.field_75151_b.get(index);
				ItemStack targetStack = targetSlot.func_75211_c();

				if (!targetStack.func_190926_b() && targetStack.func_77973_b() == sourceStack.func_77973_b() &&
						(!sourceStack.func_77981_g() || sourceStack.func_77960_j() == targetStack.func_77960_j())
						&& ItemStack.func_77970_a(sourceStack, targetStack)) {
					int combinedSize = targetStack.func_190916_E() + sourceStack.func_190916_E();
					// The cap is the smaller of the stack limit and the slot limit. For example,
					// 64 against a slot limit of 1 gives 1.
					int maxTargetSize = Math.min(targetStack.func_77976_d(), targetSlot.func_75219_a());
					boolean canplace = targetSlot.func_75214_a(sourceStack);
					System.out.println(canplace + " is valid? 2 " + sourceStack.func_82833_r());
					if (combinedSize <= maxTargetSize && canplace) {
						sourceStack.func_190920_e(0);
						targetStack.func_190920_e(combinedSize);
						targetSlot.func_75218_e();
						success = true;
					} else if (targetStack.func_190916_E() < maxTargetSize && canplace) {
						// Example: target 60, cap 64, source 10. The source shrinks by 4 to 6 and
						// the target becomes 64.
						sourceStack.func_190918_g(maxTargetSize - targetStack.func_190916_E());
						targetStack.func_190920_e(maxTargetSize);
						targetSlot.func_75218_e();
						success = true;
					}
				}

				// In reverse mode, slots are filled from the end toward startIndex.
				if (useEndIndex) {
					--index;
				} else {
					++index;
				}
			}
		}

		// If there are still items to be sorted, and room left to sort them,
		// then place them in empty slots.
		if (sourceStack.func_190916_E() > 0) {
			if (useEndIndex) {
				index = endIndex - 1;
			} else {
				index = startIndex;
			}

			while (sourceStack.func_190916_E() > 0
					&& (!useEndIndex && index < endIndex || useEndIndex && index >= startIndex)) {
				Slot targetSlot = this.field_75151_b.get(index);
				ItemStack targetStack = targetSlot.func_75211_c();

				boolean canplace = targetSlot.func_75214_a(sourceStack);

				if (targetStack.func_190926_b() && targetSlot.func_75214_a(sourceStack) && canplace) {
					if (sourceStack.func_190916_E() <= targetSlot.func_178170_b(sourceStack)) {
						targetSlot.func_75215_d(sourceStack.func_77946_l());
						targetSlot.func_75218_e();
						sourceStack.func_190920_e(0);
						success = true;
						// Stops once the source is empty. A partial fill moves on to the next
						// empty slot.
						break;
					} else {
						// Only put in as many items as the slot can accept
						ItemStack newStack = sourceStack.func_77946_l();
						newStack.func_190920_e(targetSlot.func_178170_b(sourceStack));
						targetSlot.func_75215_d(newStack);
						targetSlot.func_75218_e();
						sourceStack.func_190918_g(targetSlot.func_178170_b(sourceStack));
						success = true;
					}
				}

				if (useEndIndex) {
					--index;
				} else {
					++index;
				}
			}
		}

		return success;
	}

	@Nonnull
    public ItemStack func_82846_b(EntityPlayer playerIn, int fromSlotIndex) {
		System.out.println("transferstack");
		// Returning empty stops the shift-click loop. A copy of the original stack means something
		// moved.
		ItemStack previous = ItemStack.field_190927_a;
		Slot fromSlot = this.field_75151_b.get(fromSlotIndex);

		// The index where the container starts
		final int CONTAINER_START = 0;
		// The index where the container ends
		final int CONTAINER_END = this.numSlots - 1;

		// The index where the player's actual inventory starts (i.e. excluding
		// hotbar)
		final int PLAYER_INV_START = CONTAINER_END + 1;
		// The index where the player's actual inventory ends (i.e. excluding
		// hotbar)
		final int PLAYER_INV_END = PLAYER_INV_START + 26;

		// The index where the player's hotbar starts
		final int HOT_BAR_START = PLAYER_INV_END + 1;
		// The index where the player's hotbar ends
		final int HOT_BAR_END = HOT_BAR_START + 8;


		// If the slot check failed, then don't do a transfer.
		if (fromSlot != null && fromSlot.func_75216_d()) {
			ItemStack current = fromSlot.func_75211_c();
			previous = current.func_77946_l();

			// If the slot the item is being taken from is part of the container
			if (fromSlotIndex <= CONTAINER_END) {
				// endIndex is exclusive, hence + 1. The hotbar end is filled first.
				if (!this.func_75135_a(current, PLAYER_INV_START, HOT_BAR_END + 1, true)) {
					return ItemStack.field_190927_a;
				} 
			} else {
				boolean canplace = fromSlot.func_75214_a(current);
				System.out.println(current.func_82833_r() + " transfer " + previous.func_82833_r());
				if (canplace && !this.func_75135_a(current, CONTAINER_START, CONTAINER_END + 1, false)) {
					return ItemStack.field_190927_a;
				}
			}
			System.out.println("transfered here lmao");
			// An emptied stack is replaced so the slot reports no item.
			if (current.func_190916_E() == 0) {
				fromSlot.func_75215_d(ItemStack.field_190927_a);
			} else {
				fromSlot.func_75218_e();
			}

			// An unchanged count means nothing moved, so returning empty ends the transfer.
			if (current.func_190916_E() == previous.func_190916_E()) {
				return ItemStack.field_190927_a;
			}

			fromSlot.func_190901_a(playerIn, current);
		}
		return previous;
	}

	/**
	 * Hook called by AttachmentSlot and empty by default.
	 */
	public void onChanged(AttachmentSlot attachmentSlot) {
	}

	public void onChangedPost(AttachmentSlot attachmentSlot) {
	}

}
