// Stand-in for Forge 1.12.2 (not the real Forge): one mouse button event; cancelable.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class MouseEvent extends Event {
    private final int button;

    public MouseEvent(int button) {
        this.button = button;
    }

    public int getButton() {
        return button;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
