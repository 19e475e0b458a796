/*
 * Builds a tree that mirrors how gun part stacks nest inside each other through their item handler
 * capability. Each node keeps its stack and the PartConnection of the slot it occupies, and has
 * one child per slot when the item is an IConnector. The public constructor makes the root with an
 * empty connection. The private one recurses and shares a seen list, so a stack reached twice
 * becomes an empty node. Queries walk parent before children: search, forEach, get, and
 * getOpticData, which sums ADS offsets along the path. insert and swap replace nodes, and
 * setToStack writes the tree's stacks back into the handlers.
 */
package com.zaltabex.gunmod.common.guns;

import akka.japi.Pair;

import com.zaltabex.gunmod.api.Layout;
import com.zaltabex.gunmod.api.guns.parts.Optic;
import com.zaltabex.gunmod.api.guns.parts.PartConnection;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.item.ItemStack;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class ComponentLayout extends Layout<ItemStack> {

    /**
     * Connection of the slot this node sits in; EMPTY for the root, and whatever getSlot returned
     * for children, which the null checks below allow for.
     */
    public final PartConnection conection;
    /**
     * One entry per handler slot, in slot order; empty when the stack has no handler or its item
     * is not an IConnector.
     */
    public final ComponentLayout[] children;

    /**
     * Root node: the top stack itself is not added to the seen list, only its descendants are.
     */
    public ComponentLayout(ItemStack stack) {
        super(stack);
        conection = PartConnection.EMPTY;
        List<ItemStack> seen = new ArrayList<ItemStack>();
        IItemHandler handled = stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        if (handled != null && stack.func_77973_b() instanceof IConnector) {
            children = new ComponentLayout[handled.getSlots()];
            for (int i = 0; i < handled.getSlots(); i++) {
                ItemStack inSlot = handled.getStackInSlot(i);
                children[i] = new ComponentLayout(inSlot, seen, ((IConnector) stack.func_77973_b()).getSlot(i));
            }
        } else
            children = new ComponentLayout[0];
        this.stack = stack;

    }

    /**
     * The seen list is shared by the whole recursion, so every stack visited anywhere in the tree
     * counts, not just ancestors.
     */
    private ComponentLayout(ItemStack stack, List<ItemStack> seen, PartConnection con) {
        super(stack);
        IItemHandler handled = stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        this.conection = con;
        this.stack = stack;
        seen.add(stack);
        if (handled != null && stack.func_77973_b() instanceof IConnector) {
            children = new ComponentLayout[handled.getSlots()];
            for (int i = 0; i < handled.getSlots(); i++) {
                ItemStack inSlot = handled.getStackInSlot(i);
                // a stack already visited is replaced by an empty one to avoid endless recursion
                if (!seen.contains(inSlot))
                    children[i] = new ComponentLayout(inSlot, seen, ((IConnector) stack.func_77973_b()).getSlot(i));
                else
                    children[i] = new ComponentLayout(ItemStack.field_190927_a, seen, ((IConnector) stack.func_77973_b()).getSlot(i));
            }
        } else
            children = new ComponentLayout[0];
    }

    /**
     * Writes back depth first: each child first pushes its own children into its stack, then that
     * stack is set into slot i. Nothing happens unless the handler is an ItemStackHandler with
     * exactly children.length slots.
     */
    public void setToStack(ItemStack stack) {

        IItemHandler handled = stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        if (handled != null && stack.func_77973_b() instanceof IConnector && handled.getSlots() == children.length && handled instanceof ItemStackHandler) {
            for (int i = 0; i < handled.getSlots(); i++) {
                children[i].setToStack(children[i].stack);
                ((ItemStackHandler) handled).setStackInSlot(i, children[i].stack);
            }
        }
    }

    /**
     * slots is a path read from the top of the stack down. For example, pushing 2 and then 0
     * selects child 0 of the root, then that child's child 2. On success it returns the replaced
     * stack. It returns toInsert when the path is empty or out of range, or when the last
     * connection does not fit.
     */
    public ItemStack insert(Stack<Integer> slots, ItemStack toInsert) {
        if (slots.size() > 0) {
            int idx = slots.pop();
            if (idx >= 0 && idx < children.length) {
                ComponentLayout child = children[idx];
                if (slots.size() == 0) {
                    if (child.conection.fits(toInsert)) {
                        ItemStack ret = child.stack;
                        // A fresh seen list rebuilds the subtree from toInsert's own handler; the
                        // old child's subtree is dropped.
                        children[idx] = new ComponentLayout(toInsert, new ArrayList<>(), child.conection);
                        return ret;
                    }
                } else {
                    return child.insert(slots, toInsert);
                }
            }
        }
        return toInsert;
    }

    /**
     * Counts descendants, not this node: a root with two children, each holding one child, gives 2
     * + 1 + 1 = 4.
     */
    public int size() {
        int c = children.length;
        for (int i = 0; i < children.length; i++) {
            c += children[i].size();
        }
        return c;
    }

    public boolean search(Predicate<ItemStack> object) {
        if (object.test(stack))
            return true;
        for (ComponentLayout child : children) {
            if (child.search(object))
                return true;
        }
        return false;
    }

    public void forEach(Consumer<ItemStack> object) {
        object.accept(stack);
        for (ComponentLayout child : children)
            child.forEach(object);
    }

    public OpticData getOpticData() {
        List<Pair<ItemStack, Vec3d>> l = new ArrayList<>();
        getOpticData(Vec3d.field_186680_a, l);
        return new OpticData(l);
    }

    /**
     * Offsets accumulate down the path. Connections with ADS offsets (0,1,0) and then (0,0,2)
     * place an optic below them at (0,1,2) from start.
     */
    private void getOpticData(Vec3d start, List<Pair<ItemStack, Vec3d>> optics) {
        Vec3d off = start;
        if (conection != null) {
            off = off.func_178787_e(conection.getADSoffset());
        }
        if (stack.func_77973_b() instanceof ItemGunPart && ((ItemGunPart) stack.func_77973_b()).getPart() instanceof Optic) {
            optics.add(new Pair(stack, off));
        }
        for (ComponentLayout c : children) {
            c.getOpticData(off, optics);
        }
    }

    /**
     * Pre-order search for the first non-empty stack whose connection has the given type. Misses
     * return the ItemStack.field_190927_a constant, which the identity check below relies on.
     */
    public ItemStack get(PartType type) {
        if (conection != null && conection.getType() == type && !stack.func_190926_b())
            return stack;
        for (ComponentLayout child : children) {
            ItemStack c = child.get(type);
            if (c != ItemStack.field_190927_a)
                return c;
        }
        return ItemStack.field_190927_a;
    }

    /**
     * Puts newStack into the first node, parent before children, whose connection has the given type
     * and accepts it, and returns the stack it held. Returns newStack itself when nothing took it,
     * so callers detect success by identity. Only that node's stack changes; its children are
     * kept.
     */
    public ItemStack swap(PartType type, ItemStack newStack) {
        if (conection != null && conection.fits(newStack) && conection.getType() == type) {
            ItemStack temp = stack;
            stack = newStack;
            return temp;
        } else {
            for (ComponentLayout l : children) {
                ItemStack ret = l.swap(type, newStack);
                if (ret != newStack)
                    return ret;
            }
        }
        return newStack;
    }

}
