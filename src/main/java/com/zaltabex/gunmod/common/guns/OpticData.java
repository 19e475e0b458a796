/*
 * Holds the optics found by ComponentLayout.getOpticData, each paired with its summed ADS offset.
 * The optic index wraps modulo the list size, so a caller can keep counting upward. Every
 * per-optic query goes through getStack. Stacks whose part is not a MagnifiedOptic get defaults:
 * zoom 1, max zoom 1, black reticle, no dual render.
 */
package com.zaltabex.gunmod.common.guns;

import akka.japi.Pair;

import com.zaltabex.gunmod.common.items.parts.ItemGunPart;

import java.awt.Color;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.math.Vec3d;

public class OpticData {
    private List<Pair<ItemStack, Vec3d>> list;

    public OpticData(List<Pair<ItemStack, Vec3d>> list) {
        this.list = list;
    }

    /**
     * With three optics, index 4 selects the second (4 % 3 = 1); an empty list gives the zero
     * vector.
     */
    public Vec3d getOffset(int optic) {
        if (list.size() <= 0)
            return Vec3d.field_186680_a;
        return list.get(optic % list.size()).second();
    }

    /**
     * An empty list gives the empty stack, which then fails every MagnifiedOptic check below.
     */
    public ItemStack getStack(int optic) {
        if (list.size() <= 0)
            return ItemStack.field_190927_a;
        return list.get(optic % list.size()).first();
    }

    /**
     * True only for MagnifiedOptic parts.
     */
    public boolean dualRender(int optic) {
        ItemStack stack = getStack(optic);
        if (stack.func_77973_b() instanceof ItemGunPart && ((ItemGunPart) stack.func_77973_b()).getPart() instanceof MagnifiedOptic) {
            return true;
        }
        return false;
    }

    public float getZoom(int optic) {
        ItemStack stack = getStack(optic);
        if (stack.func_77973_b() instanceof ItemGunPart && ((ItemGunPart) stack.func_77973_b()).getPart() instanceof MagnifiedOptic) {
            MagnifiedOptic obj = ((MagnifiedOptic) ((ItemGunPart) stack.func_77973_b()).getPart());
            return obj.getMagnification(stack);
        }
        return 1f;
    }

    public float getMaxZoom(int optic) {
        ItemStack stack = getStack(optic);
        if (stack.func_77973_b() instanceof ItemGunPart && ((ItemGunPart) stack.func_77973_b()).getPart() instanceof MagnifiedOptic) {
            MagnifiedOptic obj = ((MagnifiedOptic) ((ItemGunPart) stack.func_77973_b()).getPart());
            return obj.getMaxZoom(stack);
        }
        return 1f;
    }

    public Color getReticleColor(int optic) {
        ItemStack stack = getStack(optic);
        if (stack.func_77973_b() instanceof ItemGunPart && ((ItemGunPart) stack.func_77973_b()).getPart() instanceof MagnifiedOptic) {
            MagnifiedOptic obj = ((MagnifiedOptic) ((ItemGunPart) stack.func_77973_b()).getPart());
            return obj.getReticleColor(stack);
        }
        return Color.black;
    }
}
