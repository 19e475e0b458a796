/*
 * Opens the mod's "gunmodrapper" channel and binds each packet class to a discriminator and to the
 * side that handles it. Twenty registrations use ids 0 to 19, one id each. A class that travels
 * both ways is registered twice, once for each side. BulletPacket, ContainerPacker, CyclePacket,
 * ReloadPacket, FetchGunPacket and VehicleUpdatePacket are handled on both sides. Equip and colour
 * packets are handled only on the client. Hit, spawn, zero, key, trigger and mod packets are
 * handled only on the server. init must run on both client and server before anything is sent.
 */
package com.zaltabex.gunmod.common.network;

import com.zaltabex.gunmod.common.network.packet.BulletPacket;
import com.zaltabex.gunmod.common.network.packet.ContainerPacker;
import com.zaltabex.gunmod.common.network.packet.CyclePacket;
import com.zaltabex.gunmod.common.network.packet.EquipPacket;
import com.zaltabex.gunmod.common.network.packet.FetchGunPacket;
import com.zaltabex.gunmod.common.network.packet.HitPacket;
import com.zaltabex.gunmod.common.network.packet.KeyPressPacket;
import com.zaltabex.gunmod.common.network.packet.ModGunPacket;
import com.zaltabex.gunmod.common.network.packet.RegisterColorPacket;
import com.zaltabex.gunmod.common.network.packet.ReloadPacket;
import com.zaltabex.gunmod.common.network.packet.SpawnItemPacket;
import com.zaltabex.gunmod.common.network.packet.TriggerPullPacket;
import com.zaltabex.gunmod.common.network.packet.VehicleUpdatePacket;
import com.zaltabex.gunmod.common.network.packet.ZeroPacket;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public class NetworkWrapper {

    public static final SimpleNetworkWrapper networkWrapper = NetworkRegistry.INSTANCE.newSimpleChannel("gunmodrapper");

    /**
     * Both sides run this same sequence, so the ids stay paired. Renumbering or reordering one
     * registration without the other side would decode a packet as the wrong class.
     */
    public static void init() {
        networkWrapper.registerMessage(BulletPacket.class, BulletPacket.class, 0, Side.CLIENT);
        networkWrapper.registerMessage(HitPacket.class, HitPacket.class, 1, Side.SERVER);
        networkWrapper.registerMessage(BulletPacket.class, BulletPacket.class, 2, Side.SERVER);
        networkWrapper.registerMessage(ReloadPacket.class, ReloadPacket.class, 3, Side.SERVER);
        networkWrapper.registerMessage(SpawnItemPacket.class, SpawnItemPacket.class, 4, Side.SERVER);
        
        networkWrapper.registerMessage(ContainerPacker.class, ContainerPacker.class, 5, Side.SERVER);
        networkWrapper.registerMessage(ContainerPacker.class, ContainerPacker.class, 6, Side.CLIENT);
        networkWrapper.registerMessage(CyclePacket.class, CyclePacket.class, 7, Side.CLIENT);
        networkWrapper.registerMessage(CyclePacket.class, CyclePacket.class, 8, Side.SERVER);
        networkWrapper.registerMessage(ZeroPacket.class, ZeroPacket.class, 9, Side.SERVER);
        
        networkWrapper.registerMessage(KeyPressPacket.class, KeyPressPacket.class, 10, Side.SERVER);
        networkWrapper.registerMessage(TriggerPullPacket.class, TriggerPullPacket.class, 11, Side.SERVER);
        networkWrapper.registerMessage(ReloadPacket.class, ReloadPacket.class, 12, Side.CLIENT);
        networkWrapper.registerMessage(RegisterColorPacket.class, RegisterColorPacket.class, 13, Side.CLIENT);
        networkWrapper.registerMessage(FetchGunPacket.class, FetchGunPacket.class, 14, Side.CLIENT);
        networkWrapper.registerMessage(FetchGunPacket.class, FetchGunPacket.class, 15, Side.SERVER);
        networkWrapper.registerMessage(ModGunPacket.class, ModGunPacket.class, 16, Side.SERVER);
        networkWrapper.registerMessage(EquipPacket.class, EquipPacket.class, 17, Side.CLIENT);
        networkWrapper.registerMessage(VehicleUpdatePacket.class, VehicleUpdatePacket.class, 18, Side.SERVER);
        networkWrapper.registerMessage(VehicleUpdatePacket.class, VehicleUpdatePacket.class, 19, Side.CLIENT);
        
    }


}
