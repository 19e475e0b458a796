package com.zaltabex.machinelib.common.machine;

/**
 * A text field at (x, y) of the GUI, its frame taken from the texture region (u, v) of the
 * background. Its value reaches the recipes in field order; key names it in NBT.
 */
public class MachineTextInput {
    public static final int WIDTH = 80, HEIGHT = 12, MAX_LENGTH = 32;

    public final int x, y, u, v;
    public final String key;

    public MachineTextInput(int x, int y, int u, int v, String key) {
        this.x = x;
        this.y = y;
        this.u = u;
        this.v = v;
        this.key = key;
    }

    public boolean isInside(int mx, int my) {
        return mx >= x && mx < x + WIDTH && my >= y && my < y + HEIGHT;
    }
}
