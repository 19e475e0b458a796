// Stand-in for Minecraft 1.12.2 (not the real game): something in the world with a position, motion, rotation and box.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.block.material.Material;
import net.minecraft.command.ICommandSender;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec2f;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public abstract class Entity implements ICommandSender {
    private static int field_70152_a = 0;

    private int field_145783_c = field_70152_a++;
    protected UUID field_96093_i = UUID.randomUUID();
    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public double field_70169_q;
    public double field_70167_r;
    public double field_70166_s;
    public double field_70142_S;
    public double field_70137_T;
    public double field_70136_U;
    public double field_70159_w;
    public double field_70181_x;
    public double field_70179_y;
    public float field_70177_z;
    public float field_70125_A;
    public float field_70126_B;
    public float field_70127_C;
    public boolean field_70122_E;
    public boolean field_70133_I;
    public float field_70143_R;
    public float field_70140_Q;
    public float field_70141_P;
    public int field_70172_ad;
    public boolean field_70128_L;
    public float field_70130_N = 0.6F;
    public float field_70131_O = 1.8F;
    public int field_70173_aa;
    public int field_70176_ah;
    public int field_70162_ai;
    public int field_70164_aj;
    private AxisAlignedBB boundingBox;
    private boolean sneaking;

    public Entity(World worldIn) {
        this.field_70170_p = worldIn;
        func_70107_b(0.0D, 0.0D, 0.0D);
        func_70088_a();
    }

    /** entityInit */
    protected abstract void func_70088_a();

    /** readEntityFromNBT */
    protected abstract void func_70037_a(NBTTagCompound compound);

    /** writeEntityToNBT */
    protected abstract void func_70014_b(NBTTagCompound compound);

    /** getUniqueID */
    public UUID func_110124_au() {
        return field_96093_i;
    }

    public UUID getPersistentID() {
        return field_96093_i;
    }

    /** getName */
    @Override
    public String func_70005_c_() {
        // Gives "entity." plus the class's simple name here; the game gives the custom name if one
        // is set, else the translated name of the entity's registered type.
        return "entity." + getClass().getSimpleName();
    }

    /** canUseCommand: plain entities may not */
    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        return false;
    }

    /** setSize */
    protected void func_70105_a(float width, float height) {
        this.field_70130_N = width;
        this.field_70131_O = height;
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    /** setPosition: moves the box with it and keeps the chunk coordinates */
    public void func_70107_b(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
        double w = field_70130_N / 2.0F;
        this.boundingBox = new AxisAlignedBB(x - w, y, z - w, x + w, y + field_70131_O, z + w);
        // Unlike the game, whose setPosition leaves the chunk coordinates to the world as it adds
        // or moves the entity, this sets them here by flooring each coordinate divided by 16 (x =
        // -1 gives chunk -1).
        this.field_70176_ah = MathHelper.func_76128_c(x / 16.0D);
        this.field_70162_ai = MathHelper.func_76128_c(y / 16.0D);
        this.field_70164_aj = MathHelper.func_76128_c(z / 16.0D);
    }

    /** setLocationAndAngles */
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        this.field_70169_q = this.field_70142_S = x;
        this.field_70167_r = this.field_70137_T = y;
        this.field_70166_s = this.field_70136_U = z;
        this.field_70177_z = this.field_70126_B = yaw;
        this.field_70125_A = this.field_70127_C = pitch;
        func_70107_b(x, y, z);
    }

    /** getEntityBoundingBox */
    public AxisAlignedBB func_174813_aQ() {
        return boundingBox;
    }

    /** getParts: the sub-entities of a multi-part entity, null for one-piece entities */
    public Entity[] func_70021_al() {
        return null;
    }

    /** attackEntityFrom: plain entities take no damage */
    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    /** getPositionVector */
    public Vec3d func_174791_d() {
        return new Vec3d(field_70165_t, field_70163_u, field_70161_v);
    }

    /** getDistanceSq to a point */
    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x;
        double dy = field_70163_u - y;
        double dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** getEyeHeight */
    public float func_70047_e() {
        return field_70131_O * 0.85F;
    }

    /** getPositionEyes: eye position between the last tick and now */
    public Vec3d func_174824_e(float partialTicks) {
        if (partialTicks == 1.0F) {
            return new Vec3d(field_70165_t, field_70163_u + func_70047_e(), field_70161_v);
        }
        double x = field_70169_q + (field_70165_t - field_70169_q) * partialTicks;
        double y = field_70167_r + (field_70163_u - field_70167_r) * partialTicks + func_70047_e();
        double z = field_70166_s + (field_70161_v - field_70166_s) * partialTicks;
        return new Vec3d(x, y, z);
    }

    /** getPosition */
    public BlockPos func_180425_c() {
        return new BlockPos(field_70165_t, field_70163_u + 0.5D, field_70161_v);
    }

    /** getPitchYaw */
    public Vec2f func_189653_aC() {
        return new Vec2f(field_70125_A, field_70177_z);
    }

    /** getLookVec: unit vector of the facing (yaw, pitch in degrees) */
    public Vec3d func_70040_Z() {
        float yaw = -field_70177_z * 0.017453292F - (float) Math.PI;
        float pitch = -field_70125_A * 0.017453292F;
        double cosPitch = -Math.cos(pitch);
        return new Vec3d(Math.sin(yaw) * cosPitch, Math.sin(pitch), Math.cos(yaw) * cosPitch);
    }

    /** isSneaking */
    public boolean func_70093_af() {
        return sneaking;
    }

    /** setSneaking */
    public void func_70095_a(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /** isInsideOfMaterial: whether the block at eye height is of that material */
    public boolean func_70055_a(Material material) {
        // Compares only the material of the block at eye height, while the game also checks how
        // high a liquid in that block reaches.
        BlockPos eyes = new BlockPos(field_70165_t, field_70163_u + func_70047_e(), field_70161_v);
        return field_70170_p != null && field_70170_p.func_180495_p(eyes).func_185904_a() == material;
    }

    /** setDead */
    public void func_70106_y() {
        this.field_70128_L = true;
    }

    /** onUpdate: one tick */
    public void func_70071_h_() {
        func_70030_z();
    }

    /** onEntityUpdate: remembers last tick's position and rotation, counts down hurt time */
    public void func_70030_z() {
        // Only the last-tick copies, hurt countdown and tick count are kept here; the game also
        // handles fire, water, portals and falling out of the world at this point.
        this.field_70169_q = this.field_70142_S = field_70165_t;
        this.field_70167_r = this.field_70137_T = field_70163_u;
        this.field_70166_s = this.field_70136_U = field_70161_v;
        this.field_70126_B = field_70177_z;
        this.field_70127_C = field_70125_A;
        this.field_70141_P = field_70140_Q;
        if (field_70172_ad > 0) {
            field_70172_ad--;
        }
        field_70173_aa++;
    }
}
