/*
 * Builds one cartridge in a machine from a casing, a bullet and any number of powders. checkInputs
 * matches the container's item, tool and fluid stacks against copies of the recipe's ingredient
 * lists, uses up the matches when not simulating, and stores the item stacks in lastItemInputs.
 * getOutput then scans that list, so checkInputs must run before it.
 */
package com.zaltabex.gunmod.common.recipe;

import com.zaltabex.gunmod.common.guns.bullet.Bullets;
import com.zaltabex.gunmod.common.guns.bullet.Cartridge;
import com.zaltabex.gunmod.common.items.bullet.BulletItem;
import com.zaltabex.gunmod.common.items.bullet.ItemCasing;
import com.zaltabex.gunmod.common.items.generic.ItemPowder;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.gunmod.util.ArrayUtils;
import com.zaltabex.machinelib.api.IMachineIngredient;
import com.zaltabex.machinelib.common.recipe.ItemModificationRecipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

public class CartridgeRecipe extends ItemModificationRecipe {
    public CartridgeRecipe(int time) {
        // The origin test accepts only stacks whose item is an ItemGunPart.
        super(stack -> stack.func_77973_b() instanceof ItemGunPart, time);
    }

    
    protected boolean checkInputs(boolean simulate, List<ItemStack> containerItemInputs, List<ItemStack> containerItemToolInputs, List<FluidStack> containerFluidInputs) {
        // This is stored before any matching, even in a simulation, because getOutput and its
        // helpers read this list instead of taking the stacks as arguments.
        lastItemInputs = containerItemInputs;
        List<IMachineIngredient<ItemStack>> itemInputsClone = ArrayUtils.copy(itemInputs, new ArrayList<>());

        if (containerItemInputs != null) {
            for (ItemStack stack : containerItemInputs) {
                IMachineIngredient<ItemStack> toRemove = null;
                // Each container stack takes the first remaining ingredient that getMatch accepts.
                // That ingredient is then removed from the copy, so one stack can satisfy at most
                // one ingredient.
                for (IMachineIngredient<ItemStack> input : itemInputsClone) {
                    IMachineIngredient<ItemStack> match = getMatch(stack, input);
                    if (match == null) continue;
                    toRemove = input;
                    if (!simulate) match.Consume(stack);
                    break;
                }
                if (toRemove != null) itemInputsClone.remove(toRemove);
                else {
                    // A powder stack that matches no ingredient does not fail the check. Outside a
                    // simulation it gets func_190918_g(1), and getPowders still counts it.
                    if (stack.func_77973_b() instanceof ItemPowder && !simulate) stack.func_190918_g(1);
                }
            }
        }

        List<IMachineIngredient<ItemStack>> toolInputsClone = ArrayUtils.copy(itemToolInputs, new ArrayList<>());

        if (containerItemToolInputs != null) {
            for (ItemStack stack : containerItemToolInputs) {
                IMachineIngredient<ItemStack> toRemove = null;
                for (IMachineIngredient<ItemStack> input : toolInputsClone) {
                    IMachineIngredient<ItemStack> match = getMatch(stack, input);
                    if (match == null) continue;
                    toRemove = input;
                    if (!simulate) match.Consume(stack);
                    break;
                }
                if (toRemove != null) toolInputsClone.remove(toRemove);
            }
        }

        List<IMachineIngredient<FluidStack>> fluidInputsClone = ArrayUtils.copy(fluidInputs, new ArrayList<>());

        if (containerFluidInputs != null) {
            for (FluidStack stack : containerFluidInputs) {
                IMachineIngredient<FluidStack> toRemove = null;
                for (IMachineIngredient<FluidStack> input : fluidInputsClone) {
                    IMachineIngredient<FluidStack> match = getMatch(stack, input);
                    if (match == null) continue;
                    toRemove = input;
                    if (!simulate) match.Consume(stack);
                    break;
                }
                if (toRemove != null) fluidInputsClone.remove(toRemove);
            }
        }

        for (IMachineIngredient ingredient : itemInputsClone) {

        }
        // Returns true only when every item, tool and fluid ingredient found a stack; extra
        // container stacks never cause a failure. A null container list matches nothing, so the
        // check fails unless the matching ingredient list is empty.
        return itemInputsClone.size() == 0 && fluidInputsClone.size() == 0 && toolInputsClone.size() == 0;
    }

    
    public ItemStack getOutput(ItemStack origin, List<String> lastTextInputs) {
        ItemStack casing = findCasing();
        ItemStack bullet = findBullet();
        // findCasing and findBullet return ItemStack.field_190927_a when they find nothing, and
        // that same value is returned here if func_190926_b holds for either stack.
        if (casing.func_190926_b() || bullet.func_190926_b()) return ItemStack.field_190927_a;

        // The casts match the item types that findCasing and findBullet search for, and the
        // cartridge type depends on the pair of case and bullet.
        Cartridge cartridge = Bullets.getCartridge(((ItemCasing) casing.func_77973_b()).getCase(), ((BulletItem) bullet.func_77973_b()).getBullet());
        ItemStack outStack = new ItemStack(cartridge.getItem(), 1);

        Cartridge.addBullet(outStack, bullet);
        Cartridge.setCasingData(outStack, casing);
        // A case whose shape needs no separate primer gets a fixed primer value of 0.9f.
        if (!((ItemCasing) casing.func_77973_b()).getCase().getShape().requiresPrimer())
            Cartridge.setPrimer(outStack, 0.9f);

        List<ItemStack> powders = getPowders();
        float amt = 0;
        float epg = 0;
        float rate = 0;
        // Energy and burn rate are averaged, weighted by powder amount. For example, amount 2 at
        // energy 10 gives epg = 20 / 2 = 10 and amt = 2; adding amount 1 at energy 4 gives epg =
        // (10 * 2 + 4 * 1) / 3 = 8 and amt = 3. With no powders, all three values stay 0.
        for (ItemStack powder : powders) {
            ItemPowder p = (ItemPowder) powder.func_77973_b();
            float localAmt = p.getAmt();
            epg = (epg * amt + p.getPow().getEnergy() * localAmt) / (amt + localAmt);
            rate = (rate * amt + p.getPow().getBurnRate() * localAmt) / (amt + localAmt);
            amt += localAmt;
        }

        Cartridge.setPowderData(outStack, amt, epg, rate);

        // Only the first text input can become the name, and null or empty text leaves the name
        // unset.
        if (lastTextInputs.size() > 0) {
            String name = lastTextInputs.get(0);
            if (name != null && !"".equals(name)) Cartridge.setCustomName(outStack, name);
        }
        return outStack;
    }

    private List<ItemStack> getPowders() {
        List<ItemStack> powders = new ArrayList<>();

        // Every powder stack is collected, whether or not it matched an ingredient.
        for (ItemStack stack : lastItemInputs) {
            if (stack.func_77973_b() instanceof ItemPowder) powders.add(stack);
        }

        return powders;
    }

    private ItemStack findBullet() {

        for (ItemStack stack : lastItemInputs) {
            if (stack.func_77973_b() instanceof BulletItem) return stack;
        }

        return ItemStack.field_190927_a;
    }

    private ItemStack findCasing() {

        for (ItemStack stack : lastItemInputs) {
            if (stack.func_77973_b() instanceof ItemCasing) return stack;
        }

        return ItemStack.field_190927_a;
    }
}
