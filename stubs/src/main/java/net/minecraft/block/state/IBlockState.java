// Stand-in for Minecraft 1.12.2 (not the real game): one state of a block, as stored in the world.
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public interface IBlockState {
    /** getBlock */
    Block func_177230_c();

    /** getMaterial */
    Material func_185904_a();

    /** getBoundingBox (selection box, block-local) */
    AxisAlignedBB func_185900_c(IBlockAccess world, BlockPos pos);

    /** getCollisionBoundingBox (block-local, null when it has none) */
    AxisAlignedBB func_185890_d(IBlockAccess world, BlockPos pos);
}
