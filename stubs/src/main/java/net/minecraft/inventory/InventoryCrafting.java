// Stand-in for Minecraft 1.12.2 (not the real game): the crafting grid (width x height slots); changes notify its container.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/**
 * Stores the grid as one list where (row, column) sits at row + column * width, and tells its
 * container after each put or non-empty take; removing a whole stack does not tell it.
 */
public class InventoryCrafting implements IInventory {
    private final NonNullList<ItemStack> stackList;
    private final int inventoryWidth;
    private final int inventoryHeight;
    private final Container eventHandler;

    public InventoryCrafting(Container eventHandler, int width, int height) {
        this.stackList = NonNullList.func_191197_a(width * height, ItemStack.field_190927_a);
        this.eventHandler = eventHandler;
        this.inventoryWidth = width;
        this.inventoryHeight = height;
    }

    public ItemStack func_70463_b(int row, int column) {
        return row >= 0 && row < inventoryWidth && column >= 0 && column < inventoryHeight
                ? func_70301_a(row + column * inventoryWidth) : ItemStack.field_190927_a;
    }

    public int func_174922_i() {
        return inventoryWidth;
    }

    public int func_174923_h() {
        return inventoryHeight;
    }

    @Override
    public int func_70302_i_() {
        return stackList.size();
    }

    @Override
    public boolean func_191420_l() {
        for (ItemStack s : stackList) {
            if (!s.func_190926_b()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return index >= 0 && index < stackList.size() ? stackList.get(index) : ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack taken = ItemStackHelper.func_188382_a(stackList, index, count);
        if (!taken.func_190926_b() && eventHandler != null) {
            eventHandler.func_75130_a(this);
        }
        return taken;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        return ItemStackHelper.func_188383_a(stackList, index);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        stackList.set(index, stack);
        if (eventHandler != null) {
            eventHandler.func_75130_a(this);
        }
    }

    @Override
    public void func_174888_l() {
        stackList.clear();
    }
}
