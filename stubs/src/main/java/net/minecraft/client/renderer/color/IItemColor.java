// Stand-in for Minecraft 1.12.2 (not the real game): gives the tint of a stack for a tint index.
package net.minecraft.client.renderer.color;

import net.minecraft.item.ItemStack;

public interface IItemColor {
    int func_186726_a(ItemStack stack, int tintIndex);
}
