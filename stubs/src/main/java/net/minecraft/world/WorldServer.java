// Stand-in for Minecraft 1.12.2 (not the real game): the server's world; finds entities by UUID, and sends block
// changes to the client's world where a client runs in this JVM.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;

public class WorldServer extends World {
    public WorldServer() {
        super(false);
    }

    @Override
    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        super.func_175656_a(pos, state);
        Minecraft mc = Minecraft.func_71410_x();
        if (mc != null && mc.field_71441_e != null) mc.field_71441_e.func_175656_a(pos, state);
        return true;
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
