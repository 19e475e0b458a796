/*
 * Sends a list of vehicles as rigid bodies, and clients pass the list to the VehicleManager of
 * their world. On the wire it is an int count followed by each body's shared data. On reading,
 * each entry is rebuilt as a fresh Vehicle, and that Vehicle's fromSharedData reads its own part
 * of the buffer.
 */
package com.zaltabex.gunmod.common.network.packet;

import com.zaltabex.gunmod.GunMod;
import com.zaltabex.gunmod.common.vehicles.VehicleManager;
import com.zaltabex.gunmod.common.vehicles.VehicleParts;
import com.zaltabex.gunmod.common.vehicles.instance.Vehicle;
import com.zaltabex.machinelib.api.hitbox.IRigidBody;
import com.zaltabex.machinelib.common.util.Vec3dML;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class VehicleUpdatePacket implements IMessage, IMessageHandler<VehicleUpdatePacket, IMessage> {

    Collection<IRigidBody> vehicles;

    public VehicleUpdatePacket(Collection<IRigidBody> vehicles) {
        this.vehicles = vehicles;
    }

    public VehicleUpdatePacket() {
    }

    @Override
    public IMessage onMessage(VehicleUpdatePacket message, MessageContext ctx) {
        if(ctx.side == Side.SERVER){
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
        }

        if(ctx.side == Side.CLIENT){
            // If the proxy has no manager for the context's world, the update is dropped.
            VehicleManager manager = GunMod.proxy.getVehicleManager(GunMod.proxy.getWorld(ctx));
            if(manager != null){
                manager.updateVehicles(message.vehicles);
            }
        }
        return null;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        int count = buf.readInt();
        // A count that is negative or larger than the bytes left is rejected before any Vehicle is
        // built; for example, a count of 5 with 3 readable bytes throws.
        if (count < 0 || count > buf.readableBytes()) {
            throw new IndexOutOfBoundsException("Vehicle count " + count + " exceeds readable bytes " + buf.readableBytes());
        }
        vehicles = new ArrayList<>();
        for(int i = 0; i < count; i++){
            // Every entry starts from VehicleParts.testheli with zero vectors and is then filled
            // from the buffer, so entries must be read back in the order toBytes wrote them.
            Vehicle v = new Vehicle(VehicleParts.testheli, Vec3dML.ZERO, Vec3dML.ZERO);
            v.fromSharedData(buf);
            vehicles.add(v);
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // The size goes first so fromBytes knows how many entries follow.
        buf.writeInt(vehicles.size());
        for(IRigidBody v: vehicles){
            v.getSharedData(buf);
        }

    }
}
