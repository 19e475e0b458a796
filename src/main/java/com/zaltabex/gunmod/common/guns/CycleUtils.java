/*
 * Runs one bolt cycle on a gun stack for a player. It queues a sound at the player's position and,
 * if the barrel has an item handler, applies open and then close. Open takes one item from barrel
 * slot 0 and passes it to the player. Close loads a bullet from an ItemMagazine. cock sets the
 * hammer, and the bolt state follows the flags. Only the passed GunState object is changed; it is
 * not written to the stack here.
 */
package com.zaltabex.gunmod.common.guns;

import com.zaltabex.gunmod.api.guns.BcgState;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.api.queing.SoundEffect;
import com.zaltabex.gunmod.common.event.GMEventHandler;
import com.zaltabex.gunmod.common.items.parts.ItemMagazine;
import com.zaltabex.machinelib.common.util.Vec3dML;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

public class CycleUtils {

    public static void cycle(ItemStack stack, EntityPlayer player, GunState state, boolean open, boolean close, boolean cock) {
        ComponentLayout layout = new ComponentLayout(stack);
        Vec3dML ppos = new Vec3dML(player.func_174791_d().field_72450_a, player.func_174791_d().field_72448_b, player.func_174791_d().field_72449_c);
        ItemStack barrel = layout.get(PartType.BARREL);
        ItemStack magazine = layout.get(PartType.MAGAZINE);

        // Queued on the shared GMEventHandler.sounds list rather than played directly.
        GMEventHandler.sounds.add(new SoundEffect(player.field_70170_p, ppos,
                SoundEvents.field_187907_gg, 0.2f, 0.01f));

        if (barrel.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null)) {
            if (open) {
                // Open runs before close, so a call with both set first clears slot 0 and then
                // loads it.
                ItemStack bulletStack = barrel.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).extractItem(0, 1, false);
                player.func_71019_a(bulletStack, false);
            }

            if (magazine.func_77973_b() instanceof ItemMagazine && close) {
                if (barrel.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null)) {
                    // A dry run first: the bullet is extracted for real only if the simulated
                    // insert leaves nothing over, so a full chamber keeps the magazine's bullet.
                    if (barrel.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).insertItem(0, ItemMagazine.extractBullet(magazine, true), true).func_190926_b()) {
                        barrel.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).insertItem(0, ItemMagazine.extractBullet(magazine, false), false);
                    }
                }
            }
        }

        if(cock){
            state.hammerState = HammerState.COCKED;
        }

        // close takes priority over open; with neither set the bolt state is unchanged.
        state.boltState = close ? BcgState.CLOSED : open ? BcgState.OPEN
                : state.boltState;
    }
}
