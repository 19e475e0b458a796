/*
 * Ties a machine definition to the game: it builds the block, item block and tile-entity
 * registration from modid and name. The block and item are registered when Forge fires its
 * registry events to this instance. The block makes a new instance of the given tile entity class
 * for each placed machine. On the server, a right-click first tries to empty a held water or lava
 * bucket into the machine and otherwise opens the machine GUI. Breaking the block drops everything
 * stored in it.
 */
package com.zaltabex.machinelib.common.machine;

import com.zaltabex.machinelib.api.IRecipeHandler;
import com.zaltabex.machinelib.common.block.MachineTileEntity;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;

/**
 * A machine with its own block (modid:name), item block and tile entity class. Built in
 * preInit; the block and item are registered when the registry events fire. Right-clicking the
 * block opens the machine's GUI under the mod modid (or pours a held water or lava bucket into it).
 */
public class BasicMachine extends Machine {
    private final Block block;
    private final Item item;
    private final Class<? extends MachineTileEntity> teClass;
    private final String modid;

    public BasicMachine(String modid, String name, String realname, Material material, SoundType sound, CreativeTabs tab,
                        AxisAlignedBB bb, IRecipeHandler recipeHandler, ResourceLocation guiBg, Class<? extends MachineTileEntity> te) {
        // realname becomes the display name, which the GUI title and the item name both use.
        super(realname, recipeHandler, guiBg);
        this.teClass = te;
        this.modid = modid;
        this.block = new MachineBlock(this, material, bb);
        // Block and item share the registry name modid:name and use name as their unlocalized
        // name.
        block.setRegistryName(modid, name);
        block.func_149663_c(name);
        block.func_149672_a(sound);
        // A null tab leaves the block and item out of every creative tab.
        if (tab != null) block.func_149647_a(tab);
        this.item = new MachineItem(block, realname);
        item.setRegistryName(modid, name);
        item.func_77655_b(name);
        if (tab != null) item.func_77637_a(tab);
        // The tile entity class is registered under the same modid:name id, which is used when
        // saved machines are loaded.
        GameRegistry.registerTileEntity(te, new ResourceLocation(modid, name));
        MachineGuiHandler.init();
        // Subscribes this instance to the event bus; without it registerBlocks and registerItems
        // never run and the block and item stay unregistered.
        MinecraftForge.EVENT_BUS.register(this);
    }

    public Block getBlock() {
        return block;
    }

    public Item getItem() {
        return item;
    }

    @SubscribeEvent
    public void registerBlocks(RegistryEvent.Register<Block> event) {
        event.getRegistry().register(block);
    }

    @SubscribeEvent
    public void registerItems(RegistryEvent.Register<Item> event) {
        event.getRegistry().register(item);
    }

    /**
     * A new tile entity of the machine's class.
     */
    MachineTileEntity createTileEntity() {
        try {
            // newInstance needs an accessible no-argument constructor. Any reflection failure is
            // rethrown as an unchecked IllegalStateException naming the class.
            return teClass.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + teClass.getName(), e);
        }
    }

    private static class MachineBlock extends Block {
        private final BasicMachine machine;
        private final AxisAlignedBB bb;

        MachineBlock(BasicMachine machine, Material material, AxisAlignedBB bb) {
            super(material);
            this.machine = machine;
            this.bb = bb;
        }

        @Override
        public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
            // The same box is used for every state and position.
            return bb;
        }

        @Override
        public boolean hasTileEntity(IBlockState state) {
            // Always true, so Forge calls createTileEntity for every placed block.
            return true;
        }

        @Override
        public TileEntity createTileEntity(World world, IBlockState state) {
            return machine.createTileEntity();
        }

        @Override
        public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand,
                                     EnumFacing facing, float hitX, float hitY, float hitZ) {
            // On the client, the click is reported as handled and the server does the work.
            if (world.field_72995_K) return true;
            TileEntity te = world.func_175625_s(pos);
            if (!(te instanceof MachineTileEntity)) return false;
            // The bucket is tried first; the GUI opens only when the bucket was not used.
            if (((MachineTileEntity) te).fillFromBucket(player, hand)) return true;
            player.openGui(machine.modid, MachineGuiHandler.MACHINE_GUI, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
            return true;
        }

        @Override
        public void func_180663_b(World world, BlockPos pos, IBlockState state) {
            TileEntity te = world.func_175625_s(pos);
            // Contents are dropped before the super call, while the tile entity can still be found
            // at pos.
            if (te instanceof MachineTileEntity) ((MachineTileEntity) te).dropContents();
            super.func_180663_b(world, pos, state);
        }
    }

    private static class MachineItem extends ItemBlock {
        private final String displayName;

        MachineItem(Block block, String displayName) {
            super(block);
            this.displayName = displayName;
        }

        @Override
        public String func_77653_i(ItemStack stack) {
            // The stack is ignored, so every stack shows the same fixed, unlocalized name.
            return displayName;
        }
    }
}
