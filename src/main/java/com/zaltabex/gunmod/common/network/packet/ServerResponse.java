/*
 * Message with no payload: both byte methods write and read nothing, and handling it does nothing
 * and sends no reply.
 */
package com.zaltabex.gunmod.common.network.packet;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class ServerResponse implements IMessage, IMessageHandler<ServerResponse,IMessage> {

    @Override
    public IMessage onMessage(ServerResponse message, MessageContext ctx) {
    return null;
    }

    @Override
    public void fromBytes(ByteBuf buf) {

    }

    @Override
    public void toBytes(ByteBuf buf) {

    }
}
