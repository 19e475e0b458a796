// Stand-in for Minecraft 1.12.2 (not the real game): a key binding whose held and pressed state the host sets.
package net.minecraft.client.settings;

public class KeyBinding {
    private final String description;
    private final int keyCode;
    private final String category;
    private boolean down;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
    }

    public String func_151464_g() {
        return description;
    }

    /** Held down right now. */
    public boolean func_151470_d() {
        return down;
    }

    /** True once for each press recorded with setKeyDown(true). */
    public boolean func_151468_f() {
        if (pressTime == 0) {
            return false;
        }
        --pressTime;
        return true;
    }

    /** Host side: presses (true) or releases (false) the key. */
    public void setKeyDown(boolean down) {
        if (down && !this.down) {
            ++pressTime;
        }
        this.down = down;
    }
}
