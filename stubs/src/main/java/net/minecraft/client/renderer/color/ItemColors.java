// Stand-in for Minecraft 1.12.2 (not the real game): keeps the tint handler registered per item.
package net.minecraft.client.renderer.color;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemColors {
    private final Map<Item, IItemColor> colors = new IdentityHashMap<Item, IItemColor>();

    public void func_186730_a(IItemColor color, Item... items) {
        for (Item item : items) {
            colors.put(item, color);
        }
    }

    /** The registered handler's tint, or -1 when the item has none. */
    public int func_186728_a(ItemStack stack, int tintIndex) {
        IItemColor color = colors.get(stack.func_77973_b());
        return color == null ? -1 : color.func_186726_a(stack, tintIndex);
    }
}
