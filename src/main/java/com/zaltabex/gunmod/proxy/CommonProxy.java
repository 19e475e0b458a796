/*
 * Supplies the common-side proxy behaviour. Most hooks are empty, preInit calls VehicleParts.init,
 * and addThing queues work on GMEventHandler's server side. It keeps one vehicle manager, created
 * lazily, and holds shared HandItem constants.
 */
package com.zaltabex.gunmod.proxy;

import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.api.queing.IThingDoer;
import com.zaltabex.gunmod.common.event.GMEventHandler;
import com.zaltabex.gunmod.common.guns.ProjectileData;
import com.zaltabex.gunmod.common.items.generic.HandItem;
import com.zaltabex.gunmod.common.vehicles.VehicleManager;
import com.zaltabex.gunmod.common.vehicles.VehicleParts;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class CommonProxy implements Proxy {
    /**
     * Created once at class load and shared as static constants.
     */
    public static final HandItem LEFT_HAND = new HandItem("left_hand"), RIGHT_HAND= new HandItem("right_hand");

    public static final HandItem TRACER=new HandItem("tracer"), MAKAROV_CARTRIDGE=new HandItem("case_9x18_model");


    /**
     * Either set through setVehicleManager or created on the first getVehicleManager call. Both
     * write this field, so a later set replaces whatever instance was there.
     */
    private VehicleManager vehicleManager;

    @Override
    public void registerItemRenderer(Item item, int meta, String id) {

    }

    @Override
    public void registerItemRenderer2(Item item, int meta, ModelResourceLocation id) {

    }

    @Override
    public void init() {

    }

    @Override
    public void preInit() {
        VehicleParts.init();

    }

    public World getWorld(MessageContext ctx) {
        // Reads through the server handler of the message context, so the message must have
        // arrived on the server side.
        return ctx.getServerHandler().field_147369_b.field_70170_p;
    }

    public void postInit(FMLPostInitializationEvent event) {

    }

    public void addBullet(ProjectileData bullet) {
    }

    public void reload(float timeFind, float timeIn, float timeOut, boolean doIn, boolean doOut, int bullets) {

    }

    @Override
    public void updateCompGui(ItemStack held) {

    }

    @Override
    public void addThing(IThingDoer iThingDoer) {
        // Forwards to GMEventHandler's server-side queue.
        GMEventHandler.addThingServer(iThingDoer);
    }

    @Override
    public void loadComplete() {

    }

    public void loadAnim(GunPart part, String key, String path) {

    }

    public void registerModel(GunPart part, String modelFile) {

    }


    @Override
    public void setVehicleManager(VehicleManager man) {
        vehicleManager = man;
    }

    public VehicleManager getVehicleManager(World world) {
        // The world argument is used only when no manager exists yet. Once one is created, later
        // calls return that same manager even for a different world.
        if (vehicleManager == null) vehicleManager = new VehicleManager(world);
        return vehicleManager;
    }

}
