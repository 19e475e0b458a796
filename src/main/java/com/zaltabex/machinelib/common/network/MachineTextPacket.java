/*
 * Carries a machine's position, a text field index and the typed text from the client to the
 * server. The text is applied to the machine's tile entity only if the sender stands close enough
 * to it.
 */
package com.zaltabex.machinelib.common.network;

import com.zaltabex.machinelib.common.block.MachineTileEntity;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Client to server: the new value of a machine's text field, typed in its GUI. The server takes
 * it only from a player within 8 blocks of the machine.
 */
public class MachineTextPacket implements IMessage, IMessageHandler<MachineTextPacket, IMessage> {
    private int x, y, z, field;
    private String text;

    /**
     * The networking layer builds an empty message and fills it with fromBytes.
     */
    public MachineTextPacket() {
    }

    public MachineTextPacket(BlockPos pos, int field, String text) {
        this.x = pos.func_177958_n();
        this.y = pos.func_177956_o();
        this.z = pos.func_177952_p();
        this.field = field;
        this.text = text;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // Write order is x, y, z, field, text; fromBytes must read in the same order.
        buf.writeInt(x);
        buf.writeInt(y);
        buf.writeInt(z);
        buf.writeInt(field);
        ByteBufUtils.writeUTF8String(buf, text);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        x = buf.readInt();
        y = buf.readInt();
        z = buf.readInt();
        field = buf.readInt();
        text = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public IMessage onMessage(MachineTextPacket message, MessageContext ctx) {
        EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
        if (player == null) return null;
        TileEntity te = player.field_70170_p.func_175625_s(new BlockPos(message.x, message.y, message.z));
        // Ignores positions holding no machine and senders whose squared distance to the block
        // centre exceeds 64.
        if (te instanceof MachineTileEntity
                && player.func_70092_e(message.x + 0.5D, message.y + 0.5D, message.z + 0.5D) <= 64.0D) {
            ((MachineTileEntity) te).setText(message.field, message.text);
        }
        // No reply is sent.
        return null;
    }
}
