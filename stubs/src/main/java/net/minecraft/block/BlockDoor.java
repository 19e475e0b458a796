// Stand-in for Minecraft 1.12.2 (not the real game): doors.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockDoor extends Block {
    public BlockDoor(Material materialIn) {
        super(materialIn);
    }
}
