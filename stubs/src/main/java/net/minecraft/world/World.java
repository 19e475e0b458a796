// Stand-in for Minecraft 1.12.2 (not the real game): block states by position (air elsewhere), tile entities,
// entities and players, a tick counter, and ray traces through block boxes. Safe to read from other threads.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.block.BlockAir;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.GetCollisionBoxesEvent;

public class World implements IBlockAccess {
    /** Largest entity half-width expected when entities are looked up by chunk (Forge). */
    public static double MAX_ENTITY_RADIUS = 2.0D;
    private static final IBlockState AIR = new BlockAir().func_176223_P();

    /** isRemote: true for the client's copy of the world */
    public final boolean field_72995_K;
    /** loadedEntityList */
    public final List<Entity> field_72996_f = new CopyOnWriteArrayList<Entity>();
    /** playerEntities */
    public final List<EntityPlayer> field_73010_i = new CopyOnWriteArrayList<EntityPlayer>();
    /** loadedTileEntityList */
    public final List<TileEntity> field_147482_g = new CopyOnWriteArrayList<TileEntity>();

    private final Map<BlockPos, IBlockState> states = new ConcurrentHashMap<BlockPos, IBlockState>();
    private final Map<BlockPos, TileEntity> tileEntities = new ConcurrentHashMap<BlockPos, TileEntity>();
    private long totalTime;

    public World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }

    @Override
    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = states.get(pos);
        return state == null ? AIR : state;
    }

    /** setBlockState; a replaced block is broken (on the server) and its tile entity goes; a block that needs one gets a fresh one. */
    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        BlockPos key = new BlockPos(pos);
        IBlockState old = func_180495_p(key);
        if (state == null || state.func_177230_c() instanceof BlockAir) {
            states.remove(key);
        } else {
            states.put(key, state);
        }
        if (old.func_177230_c() != (state == null ? AIR : state).func_177230_c()) {
            if (!field_72995_K) old.func_177230_c().func_180663_b(this, key, old);
            func_175713_t(key);
        }
        if (state != null && state.func_177230_c().hasTileEntity(state) && func_175625_s(key) == null) {
            TileEntity te = state.func_177230_c().createTileEntity(this, state);
            if (te != null) {
                func_175690_a(key, te);
            }
        }
        return true;
    }

    @Override
    public TileEntity func_175625_s(BlockPos pos) {
        return tileEntities.get(pos);
    }

    /** setTileEntity */
    public void func_175690_a(BlockPos pos, TileEntity te) {
        BlockPos key = new BlockPos(pos);
        func_175713_t(key);
        if (te == null) {
            return;
        }
        te.func_145834_a(this);
        te.func_174878_a(key);
        te.func_145829_t();
        tileEntities.put(key, te);
        field_147482_g.add(te);
    }

    /** removeTileEntity */
    public void func_175713_t(BlockPos pos) {
        TileEntity old = tileEntities.remove(pos);
        if (old != null) {
            old.func_145843_s();
            field_147482_g.remove(old);
        }
    }

    /** spawnEntity */
    public boolean func_72838_d(Entity entity) {
        if (!field_72996_f.contains(entity)) {
            field_72996_f.add(entity);
        }
        if (entity instanceof EntityPlayer && !field_73010_i.contains(entity)) {
            field_73010_i.add((EntityPlayer) entity);
        }
        return true;
    }

    /** removeEntity */
    public void func_72900_e(Entity entity) {
        entity.func_70106_y();
        field_72996_f.remove(entity);
        field_73010_i.remove(entity);
    }

    /** getLoadedEntityList */
    public List<Entity> func_72910_y() {
        return field_72996_f;
    }

    /** getPlayerEntityByUUID */
    public EntityPlayer func_152378_a(UUID uuid) {
        for (EntityPlayer p : field_73010_i) {
            if (p.func_110124_au().equals(uuid)) {
                return p;
            }
        }
        return null;
    }

    /** getCollisionBoxes: world-space collision boxes of the blocks that meet the given box, plus those event handlers add */
    public List<AxisAlignedBB> func_184144_a(Entity entity, AxisAlignedBB box) {
        List<AxisAlignedBB> boxes = new ArrayList<AxisAlignedBB>();
        for (Map.Entry<BlockPos, IBlockState> e : new ArrayList<Map.Entry<BlockPos, IBlockState>>(states.entrySet())) {
            AxisAlignedBB local = e.getValue().func_185890_d(this, e.getKey());
            if (local == null) {
                continue;
            }
            AxisAlignedBB world = local.func_186670_a(e.getKey());
            if (world.func_72326_a(box)) {
                boxes.add(world);
            }
        }
        MinecraftForge.EVENT_BUS.post(new GetCollisionBoxesEvent(this, entity, box, boxes));
        return boxes;
    }

    /**
     * rayTraceBlocks: the nearest block box the segment enters. Liquids count only with stopOnLiquid;
     * with ignoreBlockWithoutBoundingBox, blocks without a collision box (plants, liquids) are passed.
     */
    public RayTraceResult func_147447_a(Vec3d start, Vec3d end, boolean stopOnLiquid,
            boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        if (start == null || end == null) {
            return null;
        }
        int minX = MathHelper.func_76128_c(Math.min(start.field_72450_a, end.field_72450_a)) - 1;
        int minY = MathHelper.func_76128_c(Math.min(start.field_72448_b, end.field_72448_b)) - 1;
        int minZ = MathHelper.func_76128_c(Math.min(start.field_72449_c, end.field_72449_c)) - 1;
        int maxX = MathHelper.func_76128_c(Math.max(start.field_72450_a, end.field_72450_a)) + 1;
        int maxY = MathHelper.func_76128_c(Math.max(start.field_72448_b, end.field_72448_b)) + 1;
        int maxZ = MathHelper.func_76128_c(Math.max(start.field_72449_c, end.field_72449_c)) + 1;
        RayTraceResult best = null;
        double bestDist = Double.MAX_VALUE;
        for (Map.Entry<BlockPos, IBlockState> e : new ArrayList<Map.Entry<BlockPos, IBlockState>>(states.entrySet())) {
            BlockPos pos = e.getKey();
            if (pos.func_177958_n() < minX || pos.func_177958_n() > maxX || pos.func_177956_o() < minY
                    || pos.func_177956_o() > maxY || pos.func_177952_p() < minZ || pos.func_177952_p() > maxZ) {
                continue;
            }
            IBlockState state = e.getValue();
            if (state.func_185904_a().func_76224_d() && !stopOnLiquid) {
                continue;
            }
            if (ignoreBlockWithoutBoundingBox && state.func_185890_d(this, pos) == null) {
                continue;
            }
            AxisAlignedBB local = state.func_185900_c(this, pos);
            if (local == null) {
                continue;
            }
            RayTraceResult hit = local.func_186670_a(pos).func_72327_a(start, end);
            if (hit != null) {
                double d = start.func_72436_e(hit.field_72307_f);
                if (d < bestDist) {
                    bestDist = d;
                    best = new RayTraceResult(hit.field_72307_f, hit.field_178784_b, pos);
                }
            }
        }
        return best;
    }

    /** playSound at a position; there is no sound system here, so it is not played. */
    public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound,
            SoundCategory category, float volume, float pitch) {
    }

    /** playSound at a block position; not played here. */
    public void func_184133_a(EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category,
            float volume, float pitch) {
        func_184148_a(player, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D,
                sound, category, volume, pitch);
    }

    /** spawnParticle; particles are only drawn by a client renderer, so nothing happens here. */
    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double dx, double dy,
            double dz, int... params) {
    }

    /** spawnParticle with ignoreRange; not drawn here. */
    public void func_175682_a(EnumParticleTypes type, boolean ignoreRange, double x, double y, double z,
            double dx, double dy, double dz, int... params) {
    }

    /** newExplosion: the blast is not simulated here (no terrain or damage). */
    public void func_72885_a(Entity source, double x, double y, double z, float strength, boolean causesFire,
            boolean damagesTerrain) {
    }

    /** getTotalWorldTime */
    public long func_82737_E() {
        return totalTime;
    }

    /** tick: advance the clock, update the loaded entities and ticking tile entities. */
    public void func_72835_b() {
        totalTime++;
        for (Entity e : new ArrayList<Entity>(field_72996_f)) {
            if (e.field_70128_L) {
                func_72900_e(e);
            } else {
                e.func_70071_h_();
            }
        }
        for (TileEntity te : new ArrayList<TileEntity>(field_147482_g)) {
            if (!te.func_145837_r() && te instanceof ITickable) {
                ((ITickable) te).func_73660_a();
            }
        }
    }

    /** getCombinedLight: everything is fully lit here (sky 15, block 15). */
    public int func_175626_b(BlockPos pos, int lightValue) {
        return 15 << 20 | 15 << 4;
    }

    /** getLight: full light */
    public int func_175699_k(BlockPos pos) {
        return 15;
    }

    /** getSkyColor: a fixed day sky */
    public Vec3d func_72833_a(Entity entity, float partialTicks) {
        return new Vec3d(0.47D, 0.65D, 1.0D);
    }
}
