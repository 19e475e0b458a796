// Stand-in for Forge 1.12.2 (not the real Forge): lets handlers add boxes to a world collision query.
package net.minecraftforge.event.world;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class GetCollisionBoxesEvent extends Event {
    private final World world;
    private final Entity entity;
    /**
     * Kept but never exposed: this stub has no getAabb, which Forge's event offers for the queried
     * box.
     */
    private final AxisAlignedBB aabb;
    private final List<AxisAlignedBB> collisionBoxesList;

    public GetCollisionBoxesEvent(World world, Entity entity, AxisAlignedBB aabb, List<AxisAlignedBB> collisionBoxesList) {
        this.world = world;
        this.entity = entity;
        this.aabb = aabb;
        this.collisionBoxesList = collisionBoxesList;
    }

    public World getWorld() {
        return world;
    }

    public Entity getEntity() {
        return entity;
    }

    public List<AxisAlignedBB> getCollisionBoxesList() {
        return collisionBoxesList;
    }
}
