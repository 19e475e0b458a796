package com.zaltabex.machinelib.common.machine;

import net.minecraft.util.EnumFacing;

/**
 * A fluid tank of a machine: capacity in mB, its gauge at (x, y) in the GUI, and the block side
 * that pipes reach it from.
 */
public class MachineTank {
    public final int capacity, x, y;
    public final EnumFacing side;

    public MachineTank(int capacity, int x, int y, EnumFacing side) {
        this.capacity = capacity;
        this.x = x;
        this.y = y;
        this.side = side;
    }
}
