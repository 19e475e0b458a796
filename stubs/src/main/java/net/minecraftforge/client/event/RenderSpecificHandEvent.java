// Stand-in for Forge 1.12.2 (not the real Forge): posted before a first-person hand is drawn; cancelable.
package net.minecraftforge.client.event;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Unlike Forge's event, this stub has no swing progress or equip progress values.
 */
public class RenderSpecificHandEvent extends Event {
    private final EnumHand hand;
    private final float partialTicks;
    private final float interpolatedPitch;
    private final ItemStack stack;

    public RenderSpecificHandEvent(EnumHand hand, float partialTicks, float interpolatedPitch, ItemStack stack) {
        this.hand = hand;
        this.partialTicks = partialTicks;
        this.interpolatedPitch = interpolatedPitch;
        this.stack = stack;
    }

    public EnumHand getHand() {
        return hand;
    }

    public float getPartialTicks() {
        return partialTicks;
    }

    public float getInterpolatedPitch() {
        return interpolatedPitch;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
