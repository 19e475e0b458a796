// Stand-in for Minecraft 1.12.2 (not the real game): slot-list helpers shared by inventories.
package net.minecraft.inventory;

import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * Splits or empties one slot of a list; bad indexes give empty.
 */
public class ItemStackHelper {
    public static ItemStack func_188382_a(List<ItemStack> stacks, int index, int amount) {
        return index >= 0 && index < stacks.size() && !stacks.get(index).func_190926_b() && amount > 0
                ? stacks.get(index).func_77979_a(amount) : ItemStack.field_190927_a;
    }

    public static ItemStack func_188383_a(List<ItemStack> stacks, int index) {
        if (index >= 0 && index < stacks.size()) {
            ItemStack old = stacks.get(index);
            stacks.set(index, ItemStack.field_190927_a);
            return old;
        }
        return ItemStack.field_190927_a;
    }
}
