// Stand-in for Minecraft 1.12.2 (not the real game): plants (grass, flowers) that entities pass through.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockBush extends Block {
    public BlockBush() {
        this(Material.field_151585_k);
    }

    public BlockBush(Material materialIn) {
        super(materialIn);
        func_149672_a(SoundType.field_185850_c);
    }

    @Override
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return field_185506_k;
    }
}
