// Stand-in for Minecraft 1.12.2 (not the real game): a player's inventory: 36 main slots (0-8 hotbar), 4 armour
// slots (36-39) and the off hand (40), the selected hotbar slot and the stack held on the mouse cursor.
package net.minecraft.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryPlayer implements IInventory {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    private final List<NonNullList<ItemStack>> allInventories = Arrays.asList(field_70462_a, field_70460_b, field_184439_c);
    public int field_70461_c;
    public EntityPlayer field_70458_d;
    private ItemStack itemStack = ItemStack.field_190927_a;

    public InventoryPlayer(EntityPlayer playerIn) {
        this.field_70458_d = playerIn;
    }

    /** The stack in the selected hotbar slot. */
    public ItemStack func_70448_g() {
        return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a.get(field_70461_c) : ItemStack.field_190927_a;
    }

    public int func_70447_i() {
        for (int i = 0; i < field_70462_a.size(); i++) {
            if (field_70462_a.get(i).func_190926_b()) {
                return i;
            }
        }
        return -1;
    }

    /** Merges into equal stacks, then fills empty main slots; returns whether anything was taken. */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b()) {
            return false;
        }
        int before = stack.func_190916_E();
        if (stack.func_77985_e()) {
            // Tries the selected hotbar slot first (i = -1), then every main slot; the game also
            // tries the off-hand slot right after the selected one, which this never merges into.
            for (int i = -1; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
                ItemStack target = i < 0 ? func_70448_g() : field_70462_a.get(i);
                if (canMerge(target, stack)) {
                    int n = Math.min(stack.func_190916_E(), Math.min(target.func_77976_d(), func_70297_j_()) - target.func_190916_E());
                    if (n > 0) {
                        target.func_190917_f(n);
                        stack.func_190918_g(n);
                    }
                }
            }
        }
        while (!stack.func_190926_b()) {
            int slot = func_70447_i();
            if (slot < 0) {
                break;
            }
            int n = Math.min(stack.func_190916_E(), stack.func_77976_d());
            field_70462_a.set(slot, stack.func_77979_a(n));
        }
        return stack.func_190916_E() < before;
    }

    private static boolean canMerge(ItemStack target, ItemStack stack) {
        return !target.func_190926_b() && target.func_77973_b() == stack.func_77973_b() && target.func_77985_e()
                && (!target.func_77981_g() || target.func_77960_j() == stack.func_77960_j())
                && ItemStack.func_77970_a(target, stack);
    }

    public ItemStack func_70445_o() {
        return itemStack;
    }

    public void func_70437_b(ItemStack stack) {
        this.itemStack = stack;
    }

    private NonNullList<ItemStack> listFor(int index) {
        for (NonNullList<ItemStack> list : allInventories) {
            if (index < list.size()) {
                return list;
            }
            index -= list.size();
        }
        return null;
    }

    private int offset(int index) {
        for (NonNullList<ItemStack> list : allInventories) {
            if (index < list.size()) {
                return index;
            }
            index -= list.size();
        }
        return -1;
    }

    @Override
    public int func_70302_i_() {
        return field_70462_a.size() + field_70460_b.size() + field_184439_c.size();
    }

    @Override
    public boolean func_191420_l() {
        for (NonNullList<ItemStack> list : allInventories) {
            for (ItemStack s : list) {
                if (!s.func_190926_b()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        NonNullList<ItemStack> list = index < 0 ? null : listFor(index);
        return list == null ? ItemStack.field_190927_a : list.get(offset(index));
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        NonNullList<ItemStack> list = index < 0 ? null : listFor(index);
        if (list == null || list.get(offset(index)).func_190926_b()) {
            return ItemStack.field_190927_a;
        }
        ItemStack taken = list.get(offset(index)).func_77979_a(count);
        if (list.get(offset(index)).func_190926_b()) {
            list.set(offset(index), ItemStack.field_190927_a);
        }
        return taken;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        NonNullList<ItemStack> list = index < 0 ? null : listFor(index);
        if (list == null) {
            return ItemStack.field_190927_a;
        }
        ItemStack old = list.get(offset(index));
        list.set(offset(index), ItemStack.field_190927_a);
        return old;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        NonNullList<ItemStack> list = index < 0 ? null : listFor(index);
        if (list != null) {
            list.set(offset(index), stack);
        }
    }

    @Override
    public void func_174888_l() {
        for (NonNullList<ItemStack> list : allInventories) {
            list.clear();
        }
    }
}
