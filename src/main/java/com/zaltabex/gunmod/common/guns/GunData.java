/*
 * Groups a gun's state, cartridge tracker and stats. Built from a stack, one ComponentLayout feeds
 * both trackers, and the cartridge tracker also gets the stats. Built from a buffer, the read
 * order is state, tracker, stats, matching toBuffer.
 */
package com.zaltabex.gunmod.common.guns;

import com.zaltabex.gunmod.api.guns.WeaponStatTracker;
import com.zaltabex.gunmod.client.guns.CartridgeTracker;

import io.netty.buffer.ByteBuf;

import net.minecraft.item.ItemStack;

public class GunData {
    
    public final CartridgeTracker tracker;
    public final WeaponStatTracker stats;
    public final GunState state;
    
    public GunData(ItemStack stack) {
        state = new GunState(stack);
        ComponentLayout layout = new ComponentLayout(stack);
        stats = new WeaponStatTracker(layout);
        tracker = new CartridgeTracker(layout, stats);
    }
    
    public GunData(ByteBuf buf) {
        state = new GunState(buf);
        tracker = new CartridgeTracker(buf);
        stats = new WeaponStatTracker(buf);
    }
    
    public void toBuffer(ByteBuf buf) {
        state.toBuffer(buf);
        tracker.toBuffer(buf);
        stats.toBuffer(buf);
    }
}
