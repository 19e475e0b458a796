/*
 * Carries a trigger pull from client to server: camera rotation, a seed and two cycle flags. On
 * the server the handler does not shoot at once but hands an IThingDoer to
 * GMEventHandler.addThingServer. When that task's doThingsServer runs, GunHandler.playerShoot gets
 * the rotation, the player's gun stack and the seed, and any resulting state other than
 * GunState.INVALID is written back onto that stack. The handler returns null, so nothing is sent
 * back.
 */
package com.zaltabex.gunmod.common.network.packet;

import com.zaltabex.gunmod.api.queing.IThingDoer;
import com.zaltabex.gunmod.common.event.GMEventHandler;
import com.zaltabex.gunmod.common.guns.GunState;
import com.zaltabex.gunmod.server.guns.GunHandler;
import com.zaltabex.gunmod.util.References;
import com.zaltabex.gunmod.util.Utils;
import com.zaltabex.gunmod.util.Vec2f;

import io.netty.buffer.ByteBuf;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class TriggerPullPacket implements IMessage, IMessageHandler<TriggerPullPacket, IMessage> {

    private Vec2f cameraRotation;
    private long seed;
    private boolean cycleOpen, cycleClose;


    public TriggerPullPacket(Vec2f cameraRotation, long seed, boolean cycleOpen, boolean cycleClose) {
        this.cameraRotation = cameraRotation;
        this.seed = seed;
        this.cycleClose = cycleClose;
        this.cycleOpen = cycleOpen;
    }

    public TriggerPullPacket() {
    }

    @Override
    public IMessage onMessage(TriggerPullPacket message, MessageContext ctx) {
        if (ctx.side == Side.SERVER) {
            IThingDoer pull = new IThingDoer() {
                @Override
                public void doThingsClient() {

                }

                @Override
                public void doThingsServer() {
                    // The stack is looked up when the queued task runs, not when the packet
                    // arrives, so it is whatever References.getGunStack returns for the player at
                    // that moment.
                    ItemStack stack = References.getGunStack(ctx.getServerHandler().field_147369_b);
                    GunState state = GunHandler.playerShoot(message.cameraRotation, stack, message.seed, ctx.getServerHandler().field_147369_b);
                    // An INVALID result leaves the stack as it is.
                    if (state != GunState.INVALID) state.set(stack);
                }
            };

            GMEventHandler.addThingServer(pull);
        }
        return null;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        cameraRotation = Utils.readVec2f(buf);
        seed = buf.readLong();
        // Fields are read in the same order toBytes writes them, cycleClose before cycleOpen;
        // changing the order on only one side would swap the two flags.
        cycleClose = buf.readBoolean();
        cycleOpen = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        Utils.writeVec2f(this.cameraRotation, buf);
        buf.writeLong(this.seed);
        buf.writeBoolean(this.cycleClose);
        buf.writeBoolean(this.cycleOpen);
    }
}
