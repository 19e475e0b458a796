// Stand-in for Forge 1.12.2 (not the real Forge): posted around drawing a player; Pre is cancelable.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderPlayerEvent extends Event {
    public static class Pre extends RenderPlayerEvent {
        @Override
        public boolean isCancelable() {
            return true;
        }
    }

    public static class Post extends RenderPlayerEvent {
    }
}
