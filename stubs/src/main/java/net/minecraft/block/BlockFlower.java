// Stand-in for Minecraft 1.12.2 (not the real game): flowers, a kind of plant.
package net.minecraft.block;

public class BlockFlower extends BlockBush {
    public BlockFlower() {
        super();
    }
}
