// Stand-in for Forge 1.12.2 (not the real Forge): where a message was received (side) and, on the server, from which player.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext {
    public final Side side;
    private final NetHandlerPlayServer serverHandler;

    public MessageContext(Side side, NetHandlerPlayServer serverHandler) {
        this.side = side;
        this.serverHandler = serverHandler;
    }

    /** The sending player's connection (its field_147369_b is the player); null on the client side. */
    public NetHandlerPlayServer getServerHandler() {
        return serverHandler;
    }
}
