// Stand-in for Minecraft 1.12.2 (not the real game): a list of slots shown in a GUI, with change tracking,
// listeners, shift-click merging and basic slot clicks.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/**
 * Keeps a list of slots, each paired with the last stack reported for it, and after every click or
 * grid change compares the two and sends each difference to the listeners.
 */
public abstract class Container {
    public NonNullList<ItemStack> field_75153_a = NonNullList.func_191196_a();
    public List<Slot> field_75151_b = new ArrayList<Slot>();
    public int field_75152_c;
    protected List<IContainerListener> field_75149_d = new ArrayList<IContainerListener>();

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        field_75153_a.add(ItemStack.field_190927_a);
        return slot;
    }

    public void func_75132_a(IContainerListener listener) {
        if (field_75149_d.contains(listener)) {
            throw new IllegalArgumentException("Listener already listening");
        }
        field_75149_d.add(listener);
        listener.func_71110_a(this, func_75138_a());
        func_75142_b();
    }

    public NonNullList<ItemStack> func_75138_a() {
        NonNullList<ItemStack> list = NonNullList.func_191196_a();
        for (Slot slot : field_75151_b) {
            list.add(slot.func_75211_c());
        }
        return list;
    }

    /** Compares each slot with the last seen stack; changed ones are remembered first, then listeners are told. */
    public void func_75142_b() {
        for (int i = 0; i < field_75151_b.size(); i++) {
            ItemStack now = field_75151_b.get(i).func_75211_c();
            while (field_75153_a.size() <= i) {
                field_75153_a.add(ItemStack.field_190927_a);
            }
            ItemStack seen = field_75153_a.get(i);
            if (!ItemStack.func_77989_b(seen, now)) {
                ItemStack copy = now.func_190926_b() ? ItemStack.field_190927_a : now.func_77946_l();
                field_75153_a.set(i, copy);
                for (IContainerListener listener : new ArrayList<IContainerListener>(field_75149_d)) {
                    listener.func_71111_a(this, i, copy);
                }
            }
        }
    }

    public Slot func_75147_a(IInventory inv, int slotIn) {
        for (Slot slot : field_75151_b) {
            if (slot.func_75217_a(inv, slotIn)) {
                return slot;
            }
        }
        return null;
    }

    public Slot func_75139_a(int slotId) {
        return field_75151_b.get(slotId);
    }

    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        Slot slot = field_75151_b.get(index);
        return slot != null ? slot.func_75211_c() : ItemStack.field_190927_a;
    }

    public abstract boolean func_75145_c(EntityPlayer playerIn);

    public void func_75141_a(int slotID, ItemStack stack) {
        func_75139_a(slotID).func_75215_d(stack);
    }

    public void func_190896_a(List<ItemStack> stacks) {
        for (int i = 0; i < stacks.size(); i++) {
            func_75139_a(i).func_75215_d(stacks.get(i));
        }
    }

    public void func_75137_b(int id, int data) {
    }

    public boolean func_94531_b(Slot slotIn) {
        return true;
    }

    public void func_75130_a(IInventory inventoryIn) {
        func_75142_b();
    }

    /** Gives back the stack held on the mouse cursor when the screen closes. */
    public void func_75134_a(EntityPlayer playerIn) {
        // Vanilla drops this stack into the world as an item; here it goes back into the player's
        // inventory instead.
        InventoryPlayer inv = playerIn.field_71071_by;
        if (!inv.func_70445_o().func_190926_b()) {
            inv.func_70441_a(inv.func_70445_o());
            inv.func_70437_b(ItemStack.field_190927_a);
        }
    }

    /** Moves stack into slots [start, end), first onto equal stacks, then into empty slots. */
    protected boolean func_75135_a(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        int i = reverseDirection ? endIndex - 1 : startIndex;
        if (stack.func_77985_e()) {
            while (!stack.func_190926_b() && (reverseDirection ? i >= startIndex : i < endIndex)) {
                Slot slot = field_75151_b.get(i);
                ItemStack target = slot.func_75211_c();
                if (!target.func_190926_b() && target.func_77973_b() == stack.func_77973_b()
                        && (!stack.func_77981_g() || stack.func_77960_j() == target.func_77960_j())
                        && ItemStack.func_77970_a(stack, target)) {
                    int total = target.func_190916_E() + stack.func_190916_E();
                    int max = Math.min(slot.func_178170_b(stack), stack.func_77976_d());
                    if (total <= max) {
                        stack.func_190920_e(0);
                        target.func_190920_e(total);
                        slot.func_75218_e();
                        moved = true;
                    } else if (target.func_190916_E() < max) {
                        stack.func_190918_g(max - target.func_190916_E());
                        target.func_190920_e(max);
                        slot.func_75218_e();
                        moved = true;
                    }
                }
                i += reverseDirection ? -1 : 1;
            }
        }
        if (!stack.func_190926_b()) {
            i = reverseDirection ? endIndex - 1 : startIndex;
            while (reverseDirection ? i >= startIndex : i < endIndex) {
                Slot slot = field_75151_b.get(i);
                if (slot.func_75211_c().func_190926_b() && slot.func_75214_a(stack)) {
                    int max = Math.min(slot.func_178170_b(stack), stack.func_77976_d());
                    slot.func_75215_d(stack.func_77979_a(max));
                    slot.func_75218_e();
                    moved = true;
                    // Vanilla stops after filling the first acceptable empty slot; this keeps
                    // going until the stack is used up, each slot capped by its limit and the
                    // item's max stack size.
                    if (stack.func_190926_b()) {
                        break;
                    }
                }
                i += reverseDirection ? -1 : 1;
            }
        }
        return moved;
    }

    /** A click on a slot: PICKUP (left = all, right = half/one), QUICK_MOVE (shift-click) and SWAP (hotbar key). */
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, EntityPlayer player) {
        InventoryPlayer inv = player.field_71071_by;
        // Vanilla uses an id of -999 to drop the held stack; here it and any other id outside the
        // slot list just return an empty stack, and only QUICK_MOVE, PICKUP and SWAP act, so
        // CLONE, THROW, QUICK_CRAFT and PICKUP_ALL clicks have no effect.
        if (slotId < 0 || slotId >= field_75151_b.size()) {
            return ItemStack.field_190927_a;
        }
        Slot slot = field_75151_b.get(slotId);
        ItemStack result = ItemStack.field_190927_a;
        if (clickType == ClickType.QUICK_MOVE) {
            for (ItemStack moved = func_82846_b(player, slotId); !moved.func_190926_b()
                    && ItemStack.func_179545_c(slot.func_75211_c(), moved); moved = func_82846_b(player, slotId)) {
                result = moved.func_77946_l();
            }
        } else if (clickType == ClickType.PICKUP) {
            ItemStack inSlot = slot.func_75211_c();
            ItemStack held = inv.func_70445_o();
            if (!inSlot.func_190926_b()) {
                result = inSlot.func_77946_l();
            }
            if (inSlot.func_190926_b()) {
                if (!held.func_190926_b() && slot.func_75214_a(held)) {
                    int n = dragType == 0 ? held.func_190916_E() : 1;
                    n = Math.min(n, slot.func_178170_b(held));
                    slot.func_75215_d(held.func_77979_a(n));
                }
            } else if (slot.func_82869_a(player)) {
                if (held.func_190926_b()) {
                    int n = dragType == 0 ? inSlot.func_190916_E() : (inSlot.func_190916_E() + 1) / 2;
                    inv.func_70437_b(slot.func_75209_a(n));
                    if (inSlot.func_190926_b()) {
                        slot.func_75215_d(ItemStack.field_190927_a);
                    }
                    slot.func_190901_a(player, inv.func_70445_o());
                } else if (slot.func_75214_a(held)) {
                    if (held.func_77973_b() == inSlot.func_77973_b() && held.func_77960_j() == inSlot.func_77960_j()
                            && ItemStack.func_77970_a(held, inSlot)) {
                        int n = dragType == 0 ? held.func_190916_E() : 1;
                        n = Math.min(n, Math.min(slot.func_178170_b(held), held.func_77976_d()) - inSlot.func_190916_E());
                        if (n > 0) {
                            held.func_190918_g(n);
                            inSlot.func_190917_f(n);
                        }
                    } else if (held.func_190916_E() <= slot.func_178170_b(held)) {
                        slot.func_75215_d(held);
                        inv.func_70437_b(inSlot);
                    }
                }
                slot.func_75218_e();
            }
        } else if (clickType == ClickType.SWAP && dragType >= 0 && dragType < 9) {
            ItemStack hotbar = inv.func_70301_a(dragType);
            ItemStack inSlot = slot.func_75211_c();
            if ((hotbar.func_190926_b() || slot.func_75214_a(hotbar)) && slot.func_82869_a(player)) {
                inv.func_70299_a(dragType, inSlot.func_190926_b() ? ItemStack.field_190927_a : inSlot);
                slot.func_75215_d(hotbar);
                if (!inSlot.func_190926_b()) {
                    slot.func_190901_a(player, inSlot);
                }
            }
        }
        if (inv.func_70445_o().func_190926_b()) {
            inv.func_70437_b(ItemStack.field_190927_a);
        }
        func_75142_b();
        return result;
    }
}
