// Stand-in for Minecraft 1.12.2 (not the real game): the server's world; finds entities by UUID.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.entity.Entity;

public class WorldServer extends World {
    public WorldServer() {
        super(false);
    }

    /** getEntityFromUuid */
    public Entity func_175733_a(UUID uuid) {
        for (Entity e : field_72996_f) {
            if (e.func_110124_au().equals(uuid)) {
                return e;
            }
        }
        return null;
    }
}
