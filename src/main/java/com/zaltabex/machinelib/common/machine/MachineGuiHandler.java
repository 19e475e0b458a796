package com.zaltabex.machinelib.common.machine;

import com.zaltabex.machinelib.client.gui.MachineGui;
import com.zaltabex.machinelib.common.block.MachineTileEntity;
import com.zaltabex.machinelib.common.network.MachineTextPacket;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The machine GUI and machinelib's network channel, set up by the first machine built. A machine
 * opens MACHINE_GUI, for the machine at x, y, z, under the mod that registered its block; that
 * mod's own GUI handler hands this id on to a MachineGuiHandler (Forge keeps one handler per mod).
 */
public class MachineGuiHandler implements IGuiHandler {
    public static final int MACHINE_GUI = 1;
    public static final SimpleNetworkWrapper CHANNEL = NetworkRegistry.INSTANCE.newSimpleChannel("machinelib");
    private static boolean registered;

    static synchronized void init() {
        if (registered) return;
        registered = true;
        CHANNEL.registerMessage(MachineTextPacket.class, MachineTextPacket.class, 0, Side.SERVER);
    }

    private static MachineTileEntity getMachine(int id, World world, int x, int y, int z) {
        if (id != MACHINE_GUI) return null;
        TileEntity te = world.func_175625_s(new BlockPos(x, y, z));
        return te instanceof MachineTileEntity && ((MachineTileEntity) te).getMachine() != null ? (MachineTileEntity) te : null;
    }

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        MachineTileEntity te = getMachine(id, world, x, y, z);
        return te == null ? null : new MachineContainer(player.field_71071_by, te);
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        MachineTileEntity te = getMachine(id, world, x, y, z);
        return te == null ? null : new MachineGui(new MachineContainer(player.field_71071_by, te), te);
    }
}
