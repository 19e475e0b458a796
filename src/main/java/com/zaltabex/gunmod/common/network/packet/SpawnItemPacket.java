package com.zaltabex.gunmod.common.network.packet;

import io.netty.buffer.ByteBuf;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class SpawnItemPacket implements IMessage, IMessageHandler<SpawnItemPacket,IMessage> {
    ItemStack stackIn;
    public SpawnItemPacket(ItemStack stack){
            this.stackIn=stack;
    }
    public SpawnItemPacket(){}
    @Override
    public IMessage onMessage(SpawnItemPacket message, MessageContext ctx) {
        if(ctx.side==Side.SERVER){
            ctx.getServerHandler().field_147369_b.func_71019_a(message.stackIn,false);
        }
        return null;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        stackIn=ByteBufUtils.readItemStack(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeItemStack(buf,stackIn);
    }
}
