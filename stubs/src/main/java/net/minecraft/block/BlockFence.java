// Stand-in for Minecraft 1.12.2 (not the real game): fences.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockFence extends Block {
    public BlockFence(Material materialIn) {
        super(materialIn);
    }
}
