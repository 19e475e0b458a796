// Stand-in for Minecraft 1.12.2 (not the real game): a kind of block with its properties, boxes and hooks.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryNamespacedDefaultedByKey;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
    /** The block registry; here a block's name is its registry name. */
    public static final RegistryNamespacedDefaultedByKey<ResourceLocation, Block> field_149771_c =
            new RegistryNamespacedDefaultedByKey<ResourceLocation, Block>(new ResourceLocation("minecraft", "air")) {
                @Override
                public ResourceLocation func_177774_c(Block block) {
                    // The name comes from the block's own registry name, so a block has one even
                    // if this registry never held it; the game's registry gives null for an object
                    // it does not hold.
                    return block == null ? null : block.getRegistryName();
                }
            };
    public static final AxisAlignedBB field_185505_j = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
    public static final AxisAlignedBB field_185506_k = null;
    private static int nextId = 0;

    protected final Material field_149764_J;
    protected SoundType field_149762_H = SoundType.field_185851_d;
    private String field_149770_b = "";
    private CreativeTabs field_149772_a;
    private final int id;
    /**
     * Every block has just this one state, unlike the game, where a block has a state for each
     * combination of its properties.
     */
    private final IBlockState defaultState = new State(this);

    public Block(Material materialIn) {
        this.field_149764_J = materialIn;
        this.id = nextId++;
    }

    /** getIdFromBlock: ids are given in creation order */
    public static int func_149682_b(Block block) {
        // Ids count up from 0 in the order blocks are built, and null gives 0; the game takes the
        // id from the block registry instead.
        return block == null ? 0 : block.id;
    }

    /** getBlockFromItem: the block an ItemBlock places, null for other items */
    public static Block func_149634_a(Item item) {
        return item instanceof ItemBlock ? ((ItemBlock) item).func_179223_d() : null;
    }

    /** setUnlocalizedName */
    public Block func_149663_c(String name) {
        this.field_149770_b = name;
        return this;
    }

    /** getUnlocalizedName */
    public String func_149739_a() {
        return "tile." + field_149770_b;
    }

    /** setCreativeTab */
    public Block func_149647_a(CreativeTabs tab) {
        this.field_149772_a = tab;
        return this;
    }

    /** setSoundType */
    public Block func_149672_a(SoundType sound) {
        this.field_149762_H = sound;
        return this;
    }

    public SoundType getSoundType(IBlockState state, World world, BlockPos pos, Entity entity) {
        return field_149762_H;
    }

    /** getMaterial */
    public Material func_149688_o(IBlockState state) {
        return field_149764_J;
    }

    /** getDefaultState */
    public final IBlockState func_176223_P() {
        return defaultState;
    }

    /** getBoundingBox: the selection box, block-local */
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        return field_185505_j;
    }

    /** getCollisionBoundingBox: block-local, null when entities pass through */
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return func_185496_a(state, world, pos);
    }

    /** onBlockActivated: right-click on the block; true when handled */
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand,
            EnumFacing facing, float hitX, float hitY, float hitZ) {
        return false;
    }

    public boolean hasTileEntity(IBlockState state) {
        return this instanceof ITileEntityProvider;
    }

    public TileEntity createTileEntity(World world, IBlockState state) {
        if (this instanceof ITileEntityProvider) {
            // The meta passed is always 0, whereas Forge passes the meta of the given state.
            return ((ITileEntityProvider) this).func_149915_a(world, 0);
        }
        return null;
    }

    /** breakBlock: the block at pos is being replaced; its tile entity goes with it */
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        if (hasTileEntity(state)) {
            world.func_175713_t(pos);
        }
    }

    /** Landing particles; none are drawn here, so nothing is handled. */
    public boolean addLandingEffects(IBlockState state, WorldServer world, BlockPos pos, IBlockState stateAgain,
            EntityLivingBase entity, int numberOfParticles) {
        return false;
    }

    /** The one state of a stand-in block. */
    private static final class State implements IBlockState {
        private final Block block;

        State(Block block) {
            this.block = block;
        }

        @Override
        public Block func_177230_c() {
            return block;
        }

        @Override
        public net.minecraft.block.material.Material func_185904_a() {
            return block.func_149688_o(this);
        }

        @Override
        public AxisAlignedBB func_185900_c(IBlockAccess world, BlockPos pos) {
            return block.func_185496_a(this, world, pos);
        }

        @Override
        public AxisAlignedBB func_185890_d(IBlockAccess world, BlockPos pos) {
            return block.func_180646_a(this, world, pos);
        }

        @Override
        public String toString() {
            return String.valueOf(block.getRegistryName());
        }
    }
}
