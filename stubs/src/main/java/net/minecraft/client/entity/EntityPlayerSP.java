// Stand-in for Minecraft 1.12.2 (not the real game): the client's own player; chat messages it sends are kept.
package net.minecraft.client.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.World;

public class EntityPlayerSP extends AbstractClientPlayer {
    /** Chat lines this player sent with sendChatMessage, oldest first. */
    public final List<String> sentChatMessages = new ArrayList<String>();

    public EntityPlayerSP(World world) {
        super(world);
    }

    public void func_71165_d(String message) {
        sentChatMessages.add(message);
    }
}
