// Stand-in for Forge 1.12.2 (not the real Forge): a player's click; the block clicks can be cancelled, the empty left click cannot.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;

public class PlayerInteractEvent extends PlayerEvent {
    public PlayerInteractEvent(EntityPlayer player) {
        super(player);
    }

    public static class RightClickBlock extends PlayerInteractEvent {
        public RightClickBlock(EntityPlayer player) {
            super(player);
        }

        @Override
        public boolean isCancelable() {
            return true;
        }
    }

    public static class LeftClickBlock extends PlayerInteractEvent {
        public LeftClickBlock(EntityPlayer player) {
            super(player);
        }

        @Override
        public boolean isCancelable() {
            return true;
        }
    }

    public static class LeftClickEmpty extends PlayerInteractEvent {
        public LeftClickEmpty(EntityPlayer player) {
            super(player);
        }
    }
}
