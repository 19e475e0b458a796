// Stand-in for Minecraft 1.12.2 (not the real game): fence gates.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockFenceGate extends Block {
    public BlockFenceGate() {
        super(Material.field_151575_d);
        func_149672_a(SoundType.field_185848_a);
    }
}
