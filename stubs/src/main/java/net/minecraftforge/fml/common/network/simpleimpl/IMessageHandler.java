// Stand-in for Forge 1.12.2 (not the real Forge): handles a received message; a non-null result is sent back as the reply.
package net.minecraftforge.fml.common.network.simpleimpl;

public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage> {
    REPLY onMessage(REQ message, MessageContext ctx);
}
