// Stand-in for Minecraft 1.12.2 (not the real game): the built-in item renderer; drawing is a no-op.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.item.ItemStack;

public class TileEntityItemStackRenderer {
    public void func_192838_a(ItemStack stack, float partialTicks) {
    }
}
