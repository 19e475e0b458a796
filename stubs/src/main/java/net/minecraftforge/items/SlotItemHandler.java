// Stand-in for Forge 1.12.2 (not the real Forge): a container slot backed by a slot of an IItemHandler.
package net.minecraftforge.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;
    private final int index;

    public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        super(null, index, xPosition, yPosition);
        this.itemHandler = itemHandler;
        this.index = index;
    }

    /** isItemValid: the handler accepts the stack in this slot. */
    @Override
    public boolean func_75214_a(ItemStack stack) {
        return !stack.func_190926_b() && itemHandler.isItemValid(index, stack);
    }

    /** getStack */
    @Override
    public ItemStack func_75211_c() {
        return itemHandler.getStackInSlot(index);
    }

    /** putStack */
    @Override
    public void func_75215_d(ItemStack stack) {
        if (itemHandler instanceof ItemStackHandler) {
            ((ItemStackHandler) itemHandler).setStackInSlot(index, stack);
        } else {
            itemHandler.extractItem(index, Integer.MAX_VALUE, false);
            itemHandler.insertItem(index, stack, false);
        }
        func_75218_e();
    }

    /** onSlotChanged: the handler keeps its own state, nothing to mark. */
    @Override
    public void func_75218_e() {
    }

    /** getSlotStackLimit */
    @Override
    public int func_75219_a() {
        return itemHandler.getSlotLimit(index);
    }

    /** getItemStackLimit */
    @Override
    public int func_178170_b(ItemStack stack) {
        return Math.min(itemHandler.getSlotLimit(index), stack.func_77976_d());
    }

    /** canTakeStack */
    @Override
    public boolean func_82869_a(EntityPlayer playerIn) {
        return !itemHandler.extractItem(index, 1, true).func_190926_b();
    }

    /** decrStackSize */
    @Override
    public ItemStack func_75209_a(int amount) {
        return itemHandler.extractItem(index, amount, false);
    }

    /** isHere: this slot has no IInventory. */
    @Override
    public boolean func_75217_a(IInventory inv, int slotIn) {
        return false;
    }
}
