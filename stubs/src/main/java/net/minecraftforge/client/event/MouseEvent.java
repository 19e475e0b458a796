// Stand-in for Forge 1.12.2 (not the real Forge): one mouse event, its button and wheel change; cancelable.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class MouseEvent extends Event {
    private final int button;
    private final int dwheel;

    public MouseEvent(int button) {
        this(button, 0);
    }

    public MouseEvent(int button, int dwheel) {
        this.button = button;
        this.dwheel = dwheel;
    }

    public int getButton() {
        return button;
    }

    public int getDwheel() {
        return dwheel;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
