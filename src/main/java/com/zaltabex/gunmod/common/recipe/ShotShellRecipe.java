/*
 * Checks whether a machine's item, tool and fluid inputs satisfy this recipe, and builds a
 * cartridge output that carries the bullets found among the inputs. checkInputs matches each
 * container stack against copies of the recipe's ingredient lists and records the item stacks in
 * lastItemInputs. getOutput reads lastItemInputs, so a call to checkInputs must come before it.
 * getOriginStack picks the stack that getOutput starts from.
 */
package com.zaltabex.gunmod.common.recipe;

import com.zaltabex.gunmod.common.guns.bullet.Cartridge;
import com.zaltabex.gunmod.common.items.bullet.BulletItem;
import com.zaltabex.gunmod.common.items.bullet.ItemCartridge;
import com.zaltabex.gunmod.util.ArrayUtils;
import com.zaltabex.machinelib.api.IMachineIngredient;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

public class ShotShellRecipe extends CartridgeRecipe {

    public ShotShellRecipe(int time) {
        super(time);
    }

    @Override
    protected boolean checkInputs(boolean ignoreConsumables, List<ItemStack> containerItemInputs, List<ItemStack> containerItemToolInputs, List<FluidStack> containerFluidInputs) {
        // Stored before any matching, so getOutput sees the stacks from the most recent check even
        // when that check fails; a null list is stored as null.
        lastItemInputs = containerItemInputs;

        // Matched ingredients are removed from this copy, so one ingredient is satisfied at most
        // once. For example, with ingredients A and B and stacks a1 and a2 that both match A, a1
        // takes A, a2 then matches nothing and B is left, so the check fails.
        List<IMachineIngredient<ItemStack>> itemInputs = ArrayUtils.copy(this.itemInputs, new ArrayList<>());
        if (containerItemInputs != null) {
            for (ItemStack stack : containerItemInputs) {
                IMachineIngredient<ItemStack> envolved = null;
                for (IMachineIngredient<ItemStack> ingredient : itemInputs) {
                    IMachineIngredient<ItemStack> match = getMatch(stack, ingredient);
                    if (match != null) {
                        envolved = ingredient;
                        // Consumption happens during matching, so with ignoreConsumables false the
                        // stacks are changed even if the method ends up returning false.
                        if (!ignoreConsumables) {
                            match.Consume(stack);
                        }
                        break;
                    }
                }
                if (envolved != null) {
                    itemInputs.remove(envolved);
                } else if (stack.func_77973_b() instanceof BulletItem && !ignoreConsumables) {//Bullet slots ignores this rule
                    stack.func_190918_g(1);
                }
            }
        }

        List<IMachineIngredient<ItemStack>> itemToolsInputs = ArrayUtils.copy(this.itemToolInputs, new ArrayList<>());
        if (containerItemToolInputs != null) {
            for (ItemStack stack : containerItemToolInputs) {
                IMachineIngredient<ItemStack> envolved = null;
                for (IMachineIngredient<ItemStack> ingredient : itemToolsInputs) {
                    IMachineIngredient<ItemStack> match = getMatch(stack, ingredient);
                    if (match != null) {
                        envolved = ingredient;
                        if (!ignoreConsumables) {
                            match.Consume(stack);
                        }
                        break;
                    }
                }
                if (envolved != null) {
                    itemToolsInputs.remove(envolved);
                }
            }
        }

        List<IMachineIngredient<FluidStack>> fluidInputs = ArrayUtils.copy(this.fluidInputs, new ArrayList<>());
        if (containerFluidInputs != null) {
            for (FluidStack stack : containerFluidInputs) {
                IMachineIngredient<FluidStack> envolved = null;
                for (IMachineIngredient<FluidStack> ingredient : fluidInputs) {
                    IMachineIngredient<FluidStack> match = getMatch(stack, ingredient);
                    if (match != null) {
                        envolved = ingredient;
                        if (!ignoreConsumables) {
                            match.Consume(stack);
                        }
                        break;
                    }
                }
                if (envolved != null) {
                    fluidInputs.remove(envolved);
                }
            }
        }

        // True only when every ingredient in all three copied lists found a stack; extra container
        // stacks do not cause a failure.
        return itemInputs.size()==0 && fluidInputs.size()==0 && itemToolsInputs.size()==0;
    }

    @Override
    public ItemStack getOutput(ItemStack origin, List<String> lastTextInputs) {
        // Starts from a copy of origin with its count set to 1, then adds each BulletItem stack
        // from the last checked inputs through Cartridge.addBullet.
        ItemStack outPut = origin.func_77946_l();
        outPut.func_190920_e(1);

        for(ItemStack stack: lastItemInputs){
            if(stack.func_77973_b() instanceof BulletItem){
                Cartridge.addBullet(outPut, stack);
            }
        }

        return outPut;
    }

    @Override
    protected ItemStack getOriginStack(List<ItemStack> stacks) {

        // Returns the first stack whose item is an ItemCartridge, or ItemStack.field_190927_a when
        // there is none or the list is null.
        if(stacks != null) {
            for (ItemStack stack : stacks) {
                if (stack.func_77973_b() instanceof ItemCartridge) {
                    return stack;
                }
            }
        }

        return ItemStack.field_190927_a;
    }
}
