// Stand-in for Minecraft 1.12.2 (not the real game): the server's world; finds entities by UUID, and sends block
// changes to the client's world where a client runs in this JVM; tasks scheduled on it run at the server's next tick.
package net.minecraft.world;

import java.util.UUID;

import com.google.common.util.concurrent.ListenableFuture;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.util.IThreadListener;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.Launcher;

public class WorldServer extends World implements IThreadListener {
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

    /** addScheduledTask: the server's thread runs it (every server world hands its tasks to the server). */
    @Override
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        return Launcher.SERVER.func_152344_a(task);
    }
}
