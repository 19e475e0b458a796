package com.zaltabex.machinelib.common.machine;

import java.util.function.Predicate;

import net.minecraft.item.ItemStack;

/**
 * An item slot of a machine at (x, y) in its GUI, holding at most stackLimit items that pass the
 * filter.
 */
public class MachineSlot {
    public final int stackLimit, x, y;
    private final Predicate<ItemStack> filter;

    public MachineSlot(int stackLimit, int x, int y) {
        this(stackLimit, x, y, null);
    }

    public MachineSlot(int stackLimit, int x, int y, Predicate<ItemStack> filter) {
        this.stackLimit = stackLimit;
        this.x = x;
        this.y = y;
        this.filter = filter;
    }

    public boolean accepts(ItemStack stack) {
        return filter == null || filter.test(stack);
    }
}
