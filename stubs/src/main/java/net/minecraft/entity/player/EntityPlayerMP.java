// Stand-in for Minecraft 1.12.2 (not the real game): a player on the server, with its connection handler.
package net.minecraft.entity.player;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    /** connection */
    public NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer(this);

    public EntityPlayerMP(WorldServer worldIn) {
        super(worldIn);
    }

    public EntityPlayerMP(WorldServer worldIn, String name) {
        super(worldIn, name);
    }

    /** getServerWorld */
    public WorldServer func_71121_q() {
        return (WorldServer) field_70170_p;
    }
}
