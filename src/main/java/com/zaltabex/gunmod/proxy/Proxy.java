/*
 * Declares the hooks each side's proxy implements: item renderer registration, lifecycle stages,
 * GUI refresh, queuing work and setting the vehicle manager.
 */
package com.zaltabex.gunmod.proxy;

import com.zaltabex.gunmod.api.queing.IThingDoer;
import com.zaltabex.gunmod.common.vehicles.VehicleManager;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public interface Proxy {
    void registerItemRenderer(Item item, int meta, String id);

    void init();

    void preInit();

    void registerItemRenderer2(Item item, int meta, ModelResourceLocation id);

    /**
     * Defaults to null; implementations that have no local player keep this default.
     */
    default EntityPlayer getPlayer() {
        return null;
    }

    void loadComplete();

    void updateCompGui(ItemStack held);


    void addThing(IThingDoer iThingDoer);

    void setVehicleManager(VehicleManager man);
}
