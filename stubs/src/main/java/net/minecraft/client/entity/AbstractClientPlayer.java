// Stand-in for Minecraft 1.12.2 (not the real game): a player on the client side: adds the skin location.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public abstract class AbstractClientPlayer extends EntityPlayer {
    public AbstractClientPlayer(World world) {
        super(world);
    }

    public ResourceLocation func_110306_p() {
        return new ResourceLocation("textures/entity/steve.png");
    }
}
