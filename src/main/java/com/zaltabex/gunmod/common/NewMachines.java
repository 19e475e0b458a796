/*
 * Registers a set of processing machines and fills their recipe handlers for ammunition, gun parts
 * and chemicals. preInit builds each Machine with its slots, tanks and progress bar and stores it
 * in a static field, and the small MachineTileEntity subclasses hand those fields back through
 * getMachine. init then walks the ore dictionary lists, the pattern tools, bullets, casings and
 * penetrators. It builds example input and output stacks tagged with material, coating and
 * condition data, and adds one recipe per combination to the matching machine. preInit must run
 * before init, because init dereferences every machine field, and init only sees ore dictionary
 * entries registered by the time it runs.
 */
package com.zaltabex.gunmod.common;

import com.zaltabex.gunmod.api.guns.bullet.BulletCaliber;
import com.zaltabex.gunmod.api.guns.bullet.BulletType;
import com.zaltabex.gunmod.api.guns.bullet.PenetratorShape;
import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.api.guns.parts.PartFunction;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.api.tools.PaternTool;
import com.zaltabex.gunmod.api.tools.Tools;
import com.zaltabex.gunmod.common.guns.MagnifiedOptic;
import com.zaltabex.gunmod.common.guns.Parts;
import com.zaltabex.gunmod.common.guns.bullet.Bullet;
import com.zaltabex.gunmod.common.guns.bullet.Bullets;
import com.zaltabex.gunmod.common.guns.bullet.Casing;
import com.zaltabex.gunmod.common.guns.bullet.ColorMaterialManager;
import com.zaltabex.gunmod.common.guns.bullet.Penetrator;
import com.zaltabex.gunmod.common.items.MetaItem;
import com.zaltabex.gunmod.common.items.PenetratorItem;
import com.zaltabex.gunmod.common.items.bullet.BulletItem;
import com.zaltabex.gunmod.common.machines.Machines;
import com.zaltabex.gunmod.common.recipe.CartridgeRecipe;
import com.zaltabex.gunmod.common.recipe.ElectroplaterRecipe;
import com.zaltabex.gunmod.common.recipe.IngredientMaterialStrict;
import com.zaltabex.gunmod.common.recipe.NBTRecipe;
import com.zaltabex.gunmod.common.recipe.NGMMachineBase;
import com.zaltabex.gunmod.common.recipe.PenetratorPressRecipe;
import com.zaltabex.gunmod.common.recipe.PrimingRecipe;
import com.zaltabex.gunmod.common.recipe.ShotShellRecipe;
import com.zaltabex.gunmod.util.References;
import com.zaltabex.gunmod.util.Utils;
import com.zaltabex.machinelib.api.IMachine;
import com.zaltabex.machinelib.common.block.MachineTileEntity;
import com.zaltabex.machinelib.common.machine.Machine;
import com.zaltabex.machinelib.common.machine.MachineSlot;
import com.zaltabex.machinelib.common.machine.MachineTank;
import com.zaltabex.machinelib.common.machine.MachineTextInput;
import com.zaltabex.machinelib.common.machine.ProgressBar;
import com.zaltabex.machinelib.common.recipe.MachineRecipe;
import com.zaltabex.machinelib.common.recipe.ToolIngredient;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemDye;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.OreDictionary;

public class NewMachines {
    /**
     * Each field stays null until preInit assigns it; init and every getMachine call below read
     * them, so nothing may touch them earlier.
     */
    public static Machine STAMP, ELECTROPLATER, LATHE, CNC, CANNER, CUPPING_PRESS, BULLET_FORMER, PENETRATOR_PRESS, MIXER, RELOADING_BENCH, PLASTIC_MOLDER, WOOD_WORKBENCH, PRIMITIVE_WORKBENCH;
    /**
     * Created in preInit and handed out by getComponentItem; null before that.
     */
    private static MetaItem COMPITEM;

    /**
     * Each of these tile entities carries no state of its own and only maps itself to one static
     * machine field. preInit passes the class literal (Stamp.class and so on) to the matching
     * machine, so the two are paired by hand. Because getMachine reads the field at call time, it
     * returns null if called before preInit.
     */
    public static class Stamp extends MachineTileEntity { @Override public IMachine getMachine() { return STAMP; }}
    public static class Electroplater extends MachineTileEntity { @Override public IMachine getMachine() { return ELECTROPLATER; }}
    public static class Lathe extends MachineTileEntity { @Override public IMachine getMachine() { return LATHE; }}
    public static class Cnc extends MachineTileEntity { @Override public IMachine getMachine() { return CNC; }}
    public static class Canner extends MachineTileEntity { @Override public IMachine getMachine() { return CANNER; }}
    public static class Mixer extends MachineTileEntity { @Override public IMachine getMachine() { return MIXER; }}
    public static class CuppingPress extends MachineTileEntity { @Override public IMachine getMachine() { return CUPPING_PRESS; }}
    public static class BulletFormer extends MachineTileEntity { @Override public IMachine getMachine() { return BULLET_FORMER; }}
    public static class PenetratorPress extends MachineTileEntity { @Override public IMachine getMachine() { return PENETRATOR_PRESS; }}
    public static class ReloadingBench extends MachineTileEntity { @Override public IMachine getMachine() { return RELOADING_BENCH; }}
    /**
     * Pairs with PLASTIC_MOLDER, whose preInit entry passes InjectionMoulder.class; the class name
     * and the field name differ, so search by both when renaming.
     */
    public static class InjectionMoulder extends MachineTileEntity { @Override public IMachine getMachine() { return PLASTIC_MOLDER; }}
    public static class WoodWorkbench extends MachineTileEntity { @Override public IMachine getMachine() { return WOOD_WORKBENCH; }}
    public static class PrimitiveWorkbench extends MachineTileEntity { @Override public IMachine getMachine() { return PRIMITIVE_WORKBENCH; }}

    /**
     * Returns the item built in preInit, or null if preInit has not run yet.
     */
    public static MetaItem getComponentItem (){
        return NewMachines.COMPITEM;
    }

    /**
     * Adds every recipe to machines built by preInit, so it throws a NullPointerException if
     * called first. Each loop over OreDictionary.getOres reads the lists as they stand now. An
     * empty list simply yields no recipes for that branch, and entries added later get none.
     * Calling it a second time runs every addRecipe call again.
     */
    public static void init () {
        // One Stamp recipe per plate entry, with no tool input, unlike the pattern-driven Stamp
        // recipes further down.
        for (ItemStack input : OreDictionary.getOres("listAllPlate")) {

            // Stamping a plate gives an electrode carrying that plate's material. Electrodes with
            // a material are what the Electroplater recipes below use as their tool.
            ItemStack outPut = new ItemStack((Item) Tools.ELECTRODE.getItem());
            GunPart.setMaterial(outPut,input);

            MachineRecipe r = new MachineRecipe(100)
                    .addInput(false, input)
                    .addOutput(outPut);
            STAMP.getRecipeHandler().addRecipe(r);

        }

        // Each pattern is tested by four separate if blocks (casing, bullet, penetrator, gun
        // part), not an else-if chain, so every block whose instanceof check matches adds its
        // recipes.
        for (PaternTool pp : Tools.PATERNS) {
            if (pp.getOnUse() instanceof Casing) {
                // Shapes that do not exclude the cupping press get one metal recipe per plate
                // entry. The others fall through to the paper branch, and a shape that neither
                // allows the press nor can be paper gets no recipe here.
                if(!((Casing)pp.getOnUse()).getShape().excludesCP()) {
                    // getAmtProduced is used as the stack size of the single output stack.
                    int amount = ((Casing)pp.getOnUse()).getShape().getAmtProduced();
                    for (ItemStack input : OreDictionary.getOres("listAllPlate")) {

                        ItemStack casing = new ItemStack(((Casing)pp.getOnUse()).getItem(), amount);
                        Casing.setMaterial(casing, input);

                        MachineRecipe r = new MachineRecipe(40)
                                .addInput(false, input)
                                .addToolInput(new ToolIngredient(false, new ItemStack((Item) pp.getItem())))
                                .addOutput(casing);
                        CUPPING_PRESS.getRecipeHandler().addRecipe(r);
                    }
                }else{
                    // The paper casing uses the ore name "paper" as its input, so one recipe
                    // covers every stack registered under it, and the literal material "Paper" is
                    // written to the output.
                    if(((Casing)pp.getOnUse()).getShape().canBePaper()){
                        int amount = ((Casing)pp.getOnUse()).getShape().getAmtProduced();

                        ItemStack casing = new ItemStack(((Casing)pp.getOnUse()).getItem(), amount);
                        Casing.setMaterial(casing, "Paper");
                        MachineRecipe r = new MachineRecipe(80)
                                .addInput(false, "paper")
                                .addToolInput(new ToolIngredient(false, new ItemStack((Item) pp.getItem())))
                                .addOutput(casing);
                        PRIMITIVE_WORKBENCH.getRecipeHandler().addRecipe(r);

                    }
                }
            }

            // Bullet patterns feed up to three machines. The Primitive Workbench and Bullet Former
            // branches are gated by validFor, while the Injection Moulder branch below depends
            // only on plastic being registered.
            if (pp.getOnUse() instanceof Bullet) {
                if(pp.validFor(PRIMITIVE_WORKBENCH)){
                    for (ItemStack input : OreDictionary.getOres("listAllIngot")) {
                        // Output count comes from the caliber weight: 100 divided by the weight,
                        // truncated to int, plus one. For a weight of 2 that is 50 + 1 = 51; for a
                        // weight of 1 it is 101.
                        int amount = (int) (100 / ((Bullet)pp.getOnUse()).getCaliber().getWeight()) + 1;

                        // The recipe is built before its outputs so that the loop below can append
                        // as many output stacks as the count needs.
                        MachineRecipe r = new MachineRecipe(80)
                                .addInput(false, input)
                                .addToolInput(new ToolIngredient(false, new ItemStack((Item) pp.getItem())));
                        // Splits the count into stacks of at most 64. With 101, the first pass
                        // adds 64 and leaves 37, and the second adds 37 and leaves 0, ending the
                        // loop with two output stacks. A count of 64 or less gives one stack.
                        while (amount > 0) {
                            int amt = Math.min(64, amount);

                            ItemStack output = new ItemStack(((Bullet)pp.getOnUse()).getItem(), amt);
                            // The fill material is copied from the ingot used as input, so each
                            // ingot entry gets its own recipe and output tag.
                            Bullet.setFill(output, input);

                            r.addOutput(output);
                            amount -= amt;
                        }

                        PRIMITIVE_WORKBENCH.getRecipeHandler().addRecipe(r);
                    }
                }

                // Bullet Former recipes come from both ingot and plate entries; preInit gives this
                // machine four output slots, room for the split stacks.
                if(pp.validFor(BULLET_FORMER)) {
                    for (ItemStack input : OreDictionary.getOres("listAllIngot")) {
                        int amount = (int) (100 / ((Bullet)pp.getOnUse()).getCaliber().getWeight()) + 1;

                        // Uses 40 where the Primitive Workbench version of the same recipe uses
                        // 80.
                        MachineRecipe r = new MachineRecipe(40)
                                .addInput(false, input)
                                .addToolInput(new ToolIngredient(false, new ItemStack((Item) pp.getItem())));
                        while (amount > 0) {
                            int amt = Math.min(64, amount);

                            ItemStack output = new ItemStack(((Bullet) pp.getOnUse()).getItem(), amt);
                            Bullet.setFill(output, input);

                            r.addOutput(output);
                            amount -= amt;
                        }

                        BULLET_FORMER.getRecipeHandler().addRecipe(r);
                    }

                    // Same as the ingot loop, with plate entries as input and fill source.
                    for (ItemStack input : OreDictionary.getOres("listAllPlate")) {
                        int amount = (int) (100 / ((Bullet) pp.getOnUse()).getCaliber().getWeight()) + 1;

                        MachineRecipe r = new MachineRecipe(40)
                                .addInput(false, input)
                                .addToolInput(new ToolIngredient(false, new ItemStack((Item) pp.getItem())));
                        while (amount > 0) {
                            int amt = Math.min(64, amount);

                            ItemStack output = new ItemStack(((Bullet) pp.getOnUse()).getItem(), amt);
                            Bullet.setFill(output, input);

                            r.addOutput(output);
                            amount -= amt;
                        }

                        BULLET_FORMER.getRecipeHandler().addRecipe(r);
                    }
                }

                // Checks only that some stack is registered as ingotPlastic. The recipe then names
                // the ore string, so one recipe serves all such stacks instead of one per stack.
                if (OreDictionary.getOres("ingotPlastic").size() > 0) {
                    int amount = (int) (100 / ((Bullet)pp.getOnUse()).getCaliber().getWeight()) + 1;

                    MachineRecipe r = new MachineRecipe(40)
                            .addInput(false, "ingotPlastic")
                            .addToolInput(new ToolIngredient(false, new ItemStack((Item) pp.getItem())));
                    while (amount > 0) {
                        int amt = Math.min(64, amount);

                        ItemStack output = new ItemStack(((Bullet) pp.getOnUse()).getItem(), amt);
                        // Fill is set from the ore name string here rather than from a stack.
                        Bullet.setFill(output, "ingotPlastic");

                        r.addOutput(output);
                        amount -= amt;
                    }

                    PLASTIC_MOLDER.getRecipeHandler().addRecipe(r);
                }

            }

            // Penetrator patterns need a shape other than NONE and must be valid for the Bullet
            // Former; the same NONE test guards the Penetrator Press loop near the end of init.
            if (pp.getOnUse() instanceof Penetrator && ((Penetrator)pp.getOnUse()).getShape() != PenetratorShape.NONE && pp.validFor(BULLET_FORMER)) {
                for (ItemStack input : OreDictionary.getOres("listAllIngot")) {

                    MachineRecipe r = new MachineRecipe(40)
                            .addInput(false, input)
                            .addToolInput(new ToolIngredient(false, new ItemStack((Item) pp.getItem())));

                    // Fixed count of 50, under the 64 cap, so the loop runs once and adds one
                    // stack of 50; the loop only splits if this number is raised above 64.
                    int amount = 50;
                    while (amount > 0) {
                        int amt = Math.min(64, amount);

                        ItemStack output = new ItemStack(((Penetrator)pp.getOnUse()).getItem(), amt);
                        Penetrator.setMaterial(output, input);

                        r.addOutput(output);
                        amount -= amt;
                    }

                    BULLET_FORMER.getRecipeHandler().addRecipe(r);
                }

                // Plate version of the ingot loop above, with identical count and material
                // handling.
                for (ItemStack input : OreDictionary.getOres("listAllPlate")) {

                    MachineRecipe r = new MachineRecipe(40)
                            .addInput(false, input)
                            .addToolInput(new ToolIngredient(false, new ItemStack((Item) pp.getItem())));

                    int amount = 50;
                    while (amount > 0) {
                        int amt = Math.min(64, amount);

                        ItemStack output = new ItemStack(((Penetrator) pp.getOnUse()).getItem(), amt);
                        Penetrator.setMaterial(output, input);

                        r.addOutput(output);
                        amount -= amt;
                    }

                    BULLET_FORMER.getRecipeHandler().addRecipe(r);
                }
            }

            // Every gun-part pattern first gets coating recipes on the Mixer, whatever else it
            // qualifies for. Rust becomes Rust Blued with hydrochloric acid and Deep Pitted Rust
            // with water. Bare iron, steel or hardened steel becomes Rust with water, and the same
            // metals become Blued with lava.
            if (pp.getOnUse() instanceof GunPart) {
                GunPart part = (GunPart) pp.getOnUse();

                ItemStack outPut = new ItemStack(part.getItem());
                GunPart.setCoating(outPut,"Rust Blued");
                ItemStack inPut = new ItemStack(part.getItem());
                GunPart.setCoating(inPut,"Rust");

                // The callback passed to NBTRecipe writes the same coating string that outPut
                // carries. When changing a coating name, change both the output stack and the
                // callback, or they will disagree.
                MachineRecipe r = new NBTRecipe(40, b -> GunPart.setCoating(b, "Rust Blued"))
                        .addInput(new FluidStack(References.HYDROCHLORIC_ACID, 100))
                        .addInput(new IngredientMaterialStrict(true, inPut))
                        .addOutput(outPut);
                MIXER.getRecipeHandler().addRecipe(r);

                outPut = new ItemStack(part.getItem());
                GunPart.setCoating(outPut,"Deep Pitted Rust");
                inPut = new ItemStack(part.getItem());
                GunPart.setCoating(inPut,"Rust");

                r = new NBTRecipe(40, b -> GunPart.setCoating(b, "Deep Pitted Rust"))
                        .addInput(new FluidStack(FluidRegistry.WATER, 100))
                        .addInput(new IngredientMaterialStrict(true, inPut))
                        .addOutput(outPut);
                MIXER.getRecipeHandler().addRecipe(r);

                outPut = new ItemStack(part.getItem());
                GunPart.setCoating(outPut,"Rust");
                inPut = new ItemStack(part.getItem());
                // Here the input is tagged with a material string, not a coating, so this recipe
                // starts from an uncoated iron part.
                GunPart.setMaterial(inPut,"ingotIron");

                r = new NBTRecipe(40, b -> GunPart.setCoating(b, "Rust"))
                        .addInput(new FluidStack(FluidRegistry.WATER, 100))
                        .addInput(new IngredientMaterialStrict(true,inPut))
                        .addOutput(outPut);
                // This outPut stack object is shared with the steel and hardened-steel recipes
                // below. Reassign it rather than modify it; a new stack is created before
                // the "Blued" recipes.
                MIXER.getRecipeHandler().addRecipe(r);

                // Each metal gets its own input stack, so each recipe's ingredient is independent
                // while the output stack is reused.
                ItemStack inPut1 = new ItemStack(part.getItem());
                GunPart.setMaterial(inPut1,"ingotSteel");

                r = new NBTRecipe(40, b -> GunPart.setCoating(b, "Rust"))
                        .addInput(new FluidStack(FluidRegistry.WATER, 100))
                        .addInput(new IngredientMaterialStrict(true,inPut1))
                        .addOutput(outPut);
                MIXER.getRecipeHandler().addRecipe(r);

                ItemStack inPut2 = new ItemStack(part.getItem());
                GunPart.setMaterial(inPut2,"ingotHardenedSteel");

                r = new NBTRecipe(40, b -> GunPart.setCoating(b, "Rust"))
                        .addInput(new FluidStack(FluidRegistry.WATER, 100))
                        .addInput(new IngredientMaterialStrict(true,inPut2))
                        .addOutput(outPut);
                MIXER.getRecipeHandler().addRecipe(r);

                // This Blued stack is in turn shared as the output of the four recipes that
                // follow.
                outPut = new ItemStack(part.getItem());
                GunPart.setCoating(outPut,"Blued");
                ItemStack inPut3 = new ItemStack(part.getItem());
                GunPart.setMaterial(inPut3,"ingotIron");

                // Blued recipes take 20 lava, where the rust recipes take 100 of their fluid;
                // preInit gives each Mixer input tank 2000.
                r = new NBTRecipe(40, b -> GunPart.setCoating(b, "Blued"))
                        .addInput(new FluidStack(FluidRegistry.LAVA, 20))
                        .addInput(new IngredientMaterialStrict(true, inPut3))
                        .addOutput(outPut);
                MIXER.getRecipeHandler().addRecipe(r);

                ItemStack inPut4 = new ItemStack(part.getItem());
                GunPart.setMaterial(inPut4,"ingotSteel");

                r = new NBTRecipe(40, b -> GunPart.setCoating(b, "Blued"))
                        .addInput(new FluidStack(FluidRegistry.LAVA, 20))
                        .addInput(new IngredientMaterialStrict(true, inPut4))
                        .addOutput(outPut);
                MIXER.getRecipeHandler().addRecipe(r);

                ItemStack inPut5 = new ItemStack(part.getItem());
                GunPart.setMaterial(inPut5,"ingotHardenedSteel");

                r = new NBTRecipe(40, b -> GunPart.setCoating(b, "Blued"))
                        .addInput(new FluidStack(FluidRegistry.LAVA, 20))
                        .addInput(new IngredientMaterialStrict(true, inPut5))
                        .addOutput(outPut);
                MIXER.getRecipeHandler().addRecipe(r);

                ItemStack inPut6 = new ItemStack(part.getItem());
                GunPart.setMaterial(inPut6,"ingotHardenedSteel");

                r = new NBTRecipe(40, b -> GunPart.setCoating(b, "Blued"))
                        .addInput(new FluidStack(FluidRegistry.LAVA, 20))
                        .addInput(new IngredientMaterialStrict(true, inPut6))
                        .addOutput(outPut);
                MIXER.getRecipeHandler().addRecipe(r);


                // Primitive Workbench parts split by type. The seven types listed are made from
                // stick entries, and every other type from plate, sheet and log entries.
                if (pp.validFor(PRIMITIVE_WORKBENCH)) {
                    if (((GunPart)pp.getOnUse()).getType() == PartType.BARREL ||
                            ((GunPart)pp.getOnUse()).getType() == PartType.BOLT ||
                            ((GunPart)pp.getOnUse()).getType() == PartType.BUFFERTUBE ||
                            ((GunPart)pp.getOnUse()).getType() == PartType.FIRINGPIN ||
                            ((GunPart)pp.getOnUse()).getType() == PartType.MUZZLE ||
                            ((GunPart)pp.getOnUse()).getType() == PartType.FIRINGPINSPRING ||
                            ((GunPart)pp.getOnUse()).getType() == PartType.RECOIL_SPRING){
                        for (ItemStack input : OreDictionary.getOres("listAllStick")) {

                            // part1 is the same object as part above; it is cast again in each
                            // loop.
                            GunPart part1 = (GunPart) pp.getOnUse();

                            ItemStack outPut1 = new ItemStack(part1.getItem());
                            GunPart.setMaterial(outPut1,input);
                            // Maximum condition is base durability times the material's durability
                            // modifier times this machine's multiplier. With a base of 100, a
                            // modifier of 1.5 and a multiplier of 0.5 it is 75. The material is
                            // read back from outPut1, so setMaterial must run first.
                            float maxCond = part1.getBaseDurability() * ColorMaterialManager.getMaterialDetails(GunPart.getMaterial(outPut1)).getDurabilityMod() * References.PRIMITIVE_WORKBENCH_CONDITION_MULT;
                            // The part starts at full condition with zero dirt. The made-by tag
                            // records the machine: CRUDE here, with STAMPED, LATHE, IM, CNC and
                            // CARVED used by the other branches.
                            GunPart.setMaxCondition(outPut1, maxCond);
                            GunPart.setCondition(outPut1, maxCond);
                            GunPart.setDirt(outPut1,0);
                            GunPart.setMadeBy(outPut1,"CRUDE");

                            // Tool input comes first in this builder chain, unlike the casing and
                            // bullet recipes, which add the material input first.
                            MachineRecipe r1 = new MachineRecipe(200)
                                    .addToolInput(new ToolIngredient(false, new ItemStack((Item) pp.getItem())))
                                    .addInput(false, input)
                                    .addOutput(outPut1);
                            PRIMITIVE_WORKBENCH.getRecipeHandler().addRecipe(r1);
                        }
                    }else{

                        // The plate, sheet and log loops below differ only in the ore list they
                        // read; all three use the primitive multiplier and the CRUDE tag.
                        for (ItemStack input : OreDictionary.getOres("listAllPlate")) {
                            GunPart part1 = (GunPart) pp.getOnUse();

                            ItemStack outPut1 = new ItemStack(part1.getItem());
                            GunPart.setMaterial(outPut1, input);
                            float maxCond = part1.getBaseDurability() * ColorMaterialManager.getMaterialDetails(GunPart.getMaterial(outPut1)).getDurabilityMod() * References.PRIMITIVE_WORKBENCH_CONDITION_MULT;
                            GunPart.setMaxCondition(outPut1, maxCond);
                            GunPart.setCondition(outPut1, maxCond);
                            GunPart.setDirt(outPut1, 0);
                            GunPart.setMadeBy(outPut1,"CRUDE");

                            MachineRecipe r1 = new MachineRecipe(200)
                                    .addToolInput(new ToolIngredient(false, new ItemStack((Item) pp.getItem())))
                                    .addInput(false, input)
                                    .addOutput(outPut1);
                            PRIMITIVE_WORKBENCH.getRecipeHandler().addRecipe(r1);
                        }

                        for (ItemStack input : OreDictionary.getOres("listAllSheet")) {
                            GunPart part1 = (GunPart) pp.getOnUse();

                            ItemStack outPut1 = new ItemStack(part1.getItem());
                            GunPart.setMaterial(outPut1, input);
                            float maxCond = part1.getBaseDurability() * ColorMaterialManager.getMaterialDetails(GunPart.getMaterial(outPut1)).getDurabilityMod() * References.PRIMITIVE_WORKBENCH_CONDITION_MULT;
                            GunPart.setMaxCondition(outPut1, maxCond);
                            GunPart.setCondition(outPut1, maxCond);
                            GunPart.setDirt(outPut1, 0);
                            GunPart.setMadeBy(outPut1,"CRUDE");

                            MachineRecipe r1 = new MachineRecipe(200)
                                    .addToolInput(new ToolIngredient(false, new ItemStack((Item) pp.getItem())))
                                    .addInput(false, input)
                                    .addOutput(outPut1);
                            PRIMITIVE_WORKBENCH.getRecipeHandler().addRecipe(r1);
                        }

                        for (ItemStack input : OreDictionary.getOres("logWood")) {
                            GunPart part1 = (GunPart)pp.getOnUse();

                            ItemStack outPut1 = new ItemStack(part1.getItem());
                            GunPart.setMaterial(outPut1,input);
                            float maxCond = part1.getBaseDurability() * ColorMaterialManager.getMaterialDetails(GunPart.getMaterial(outPut1)).getDurabilityMod() * References.PRIMITIVE_WORKBENCH_CONDITION_MULT;
                            GunPart.setMaxCondition(outPut1, maxCond);
                            GunPart.setCondition(outPut1, maxCond);
                            GunPart.setDirt(outPut1,0);
                            GunPart.setMadeBy(outPut1,"CRUDE");

                            MachineRecipe r1 = new MachineRecipe(200)
                                    .addToolInput(new ToolIngredient(false, new ItemStack((Item) pp.getItem())))
                                    .addInput(false, input)
                                    .addOutput(outPut1);
                            PRIMITIVE_WORKBENCH.getRecipeHandler().addRecipe(r1);
                        }
                    }
                }

                // Any part with the STAMPABLE function also gets one Stamp recipe per plate entry,
                // using the stamp multiplier and the STAMPED tag.
                if (((GunPart) pp.getOnUse()).hasFunction(PartFunction.STAMPABLE)) {
                    for (ItemStack input : OreDictionary.getOres("listAllPlate")) {
                        GunPart part1 = (GunPart) pp.getOnUse();

                        ItemStack outPut1 = new ItemStack(part1.getItem());
                        GunPart.setMaterial(outPut1, input);
                        float maxCond = part1.getBaseDurability() * ColorMaterialManager.getMaterialDetails(GunPart.getMaterial(outPut1)).getDurabilityMod() * References.STAMP_CONDITION_MULT;
                        GunPart.setMaxCondition(outPut1, maxCond);
                        GunPart.setCondition(outPut1, maxCond);
                        GunPart.setDirt(outPut1, 0);
                        GunPart.setMadeBy(outPut1,"STAMPED");

                        MachineRecipe r1 = new MachineRecipe(200)
                                .addToolInput(new ToolIngredient(false, new ItemStack((Item) pp.getItem())))
                                .addInput(false, input)
                                .addOutput(outPut1);
                        STAMP.getRecipeHandler().addRecipe(r1);
                    }
                }

                // The same seven types as in the primitive branch get Lathe recipes from stick
                // entries. Each also takes 10 water from the Lathe's single input tank.
                if (((GunPart)pp.getOnUse()).getType() == PartType.BARREL ||
                        ((GunPart)pp.getOnUse()).getType() == PartType.BOLT ||
                        ((GunPart)pp.getOnUse()).getType() == PartType.BUFFERTUBE ||
                        ((GunPart)pp.getOnUse()).getType() == PartType.FIRINGPIN ||
                        ((GunPart)pp.getOnUse()).getType() == PartType.MUZZLE ||
                        ((GunPart)pp.getOnUse()).getType() == PartType.FIRINGPINSPRING ||
                        ((GunPart)pp.getOnUse()).getType() == PartType.RECOIL_SPRING) {

                    for (ItemStack input : OreDictionary.getOres("listAllStick")) {
                        GunPart part1 = (GunPart)pp.getOnUse();

                        ItemStack outPut1 = new ItemStack(part1.getItem());
                        GunPart.setMaterial(outPut1, input);
                        float maxCond = part1.getBaseDurability() * ColorMaterialManager.getMaterialDetails(GunPart.getMaterial(outPut1)).getDurabilityMod() * References.LATHE_CONDITION_MULT;
                        GunPart.setMaxCondition(outPut1, maxCond);
                        GunPart.setCondition(outPut1, maxCond);
                        GunPart.setDirt(outPut1,0);
                        GunPart.setMadeBy(outPut1,"LATHE");

                        MachineRecipe r1 = new MachineRecipe(200)
                                .addToolInput(new ToolIngredient(false, new ItemStack((Item) pp.getItem())))
                                .addInput(false, input)
                                .addInput(new FluidStack(FluidRegistry.WATER, 10))
                                .addOutput(outPut1);
                        LATHE.getRecipeHandler().addRecipe(r1);
                    }
                }

                // Every type except the two springs gets Injection Moulder, CNC and Wood Workbench
                // recipes below.
                if (((GunPart)pp.getOnUse()).getType() != PartType.FIRINGPINSPRING &&
                        ((GunPart)pp.getOnUse()).getType() != PartType.RECOIL_SPRING) {

                    // Only one plastic recipe per pattern, keyed on the ore name, and only when
                    // some stack is registered as ingotPlastic.
                    if(OreDictionary.getOres("ingotPlastic").size() > 0) {
                        GunPart part1 = (GunPart)pp.getOnUse();

                        ItemStack outPut1 = new ItemStack(part1.getItem());
                        GunPart.setMaterial(outPut1, "ingotPlastic");
                        float maxCond = part1.getBaseDurability() * ColorMaterialManager.getMaterialDetails(GunPart.getMaterial(outPut1)).getDurabilityMod() * References.PLASTIC_MOLDER_CONDITION_MULT;
                        GunPart.setMaxCondition(outPut1, maxCond);
                        GunPart.setCondition(outPut1, maxCond);
                        GunPart.setDirt(outPut1, 0);
                        GunPart.setMadeBy(outPut1,"IM");

                        MachineRecipe r1 = new MachineRecipe(200)
                                .addToolInput(new ToolIngredient(false, new ItemStack((Item) pp.getItem())))
                                .addInput(false, "ingotPlastic")
                                .addOutput(outPut1);
                        PLASTIC_MOLDER.getRecipeHandler().addRecipe(r1);
                    }

                    // Holds material strings already handled in the ingot loop, so two ingot
                    // stacks that share a material produce recipes only for the first. The
                    // continue skips both the optic and the CNC recipe for the repeat.
                    List<String> prevs = new ArrayList<>();

                    for (ItemStack input : OreDictionary.getOres("listAllIngot")) {
                        String mat = GunPart.getMaterialString(input);

                        if(prevs.contains(mat))continue;
                        else prevs.add(mat);

                        // Sixteen variants per material. i is used as the metadata of the middle
                        // ingredient, as the index into the colour table and in the recipe name.
                        for (int i = 0; i < 16; ++i) {
                            // The colour stored is the table entry at i minus 16777216.
                            int rgba = ItemDye.field_150922_c[i] - 16777216;

                            // The optic is built fresh for each material and index, with lens
                            // quality 0.5, the CNC tag and condition from the optic's own base
                            // durability and the CNC multiplier.
                            ItemStack lpvo = new ItemStack(Parts.LPVO.getItem());
                            MagnifiedOptic.setReticleColor(lpvo, rgba);
                            MagnifiedOptic.setLensQuality(lpvo, 0.5f);
                            GunPart.setMadeBy(lpvo,"CNC");
                            GunPart.setMaterial(lpvo, mat);
                            float maxCond = Parts.LPVO.getBaseDurability() * ColorMaterialManager.getMaterialDetails(GunPart.getMaterial(lpvo)).getDurabilityMod() * References.CNC_CONDITION_MULT;

                            GunPart.setMaxCondition(lpvo, maxCond);
                            GunPart.setCondition(lpvo, maxCond);
                            GunPart.setDirt(lpvo, 0);

                            String[] pattern = new String[] { "IJK" };
                            GameRegistry.addShapedRecipe(new ResourceLocation("ngm", "recipes/lpvo" + mat + "_" + i), null,lpvo, new Object[] { pattern, Character.valueOf('I'), References.OREDICT_30MM_CHASIS + mat, Character.valueOf('J'), new ItemStack(Items.field_151100_aR, 1, i), Character.valueOf('K'), Items.field_151044_h });
                        }

                        // CNC part recipe for this ingot, which also needs
                        // References.CNC_WATER_CONSUME water; preInit gives the CNC two output
                        // slots and one input tank.
                        GunPart part1 = (GunPart) pp.getOnUse();

                        ItemStack outPut1 = new ItemStack(part1.getItem());
                        GunPart.setMaterial(outPut1, input);
                        float maxCond = part1.getBaseDurability() * ColorMaterialManager.getMaterialDetails(GunPart.getMaterial(outPut1)).getDurabilityMod() * References.CNC_CONDITION_MULT;
                        GunPart.setMaxCondition(outPut1, maxCond);
                        GunPart.setCondition(outPut1, maxCond);
                        GunPart.setDirt(outPut1, 0);
                        GunPart.setMadeBy(outPut1,"CNC");

                        MachineRecipe r1 = new MachineRecipe(200)
                                .addToolInput(new ToolIngredient(false, new ItemStack((Item) pp.getItem())))
                                .addInput(false, input)
                                .addInput(new FluidStack(FluidRegistry.WATER, References.CNC_WATER_CONSUME))
                                .addOutput(outPut1);
                        CNC.getRecipeHandler().addRecipe(r1);
                    }

                    // Log entries become carved parts on the Wood Workbench, using its own
                    // multiplier and no fluid.
                    for (ItemStack input : OreDictionary.getOres("logWood")) {
                        GunPart part1 = (GunPart)pp.getOnUse();

                        ItemStack outPut1 = new ItemStack(part1.getItem());
                        GunPart.setMaterial(outPut1, input);
                        float maxCond = ( part1.getBaseDurability()) * ColorMaterialManager.getMaterialDetails(GunPart.getMaterial(outPut1)).getDurabilityMod() * References.WOOD_WORKBENCH_CONDITION_MULT;
                        GunPart.setMaxCondition(outPut1, maxCond);
                        GunPart.setCondition(outPut1, maxCond);
                        GunPart.setDirt(outPut1, 0);
                        GunPart.setMadeBy(outPut1,"CARVED");

                        MachineRecipe r1 = new MachineRecipe(200)
                                .addToolInput(new ToolIngredient(false, new ItemStack((Item) pp.getItem())))
                                .addInput(false, input)
                                .addOutput(outPut1);
                        WOOD_WORKBENCH.getRecipeHandler().addRecipe(r1);
                    }
                }
            }
        }

        // For every bullet, adds Electroplater jacketing recipes per ingot entry, then cartridge,
        // priming and shot recipes for each casing it can pair with.
        for (Bullet bullet : Bullets.BULLETS) {

            for (ItemStack input : OreDictionary.getOres("listAllIngot")) {
                ItemStack outPut = new ItemStack(bullet.getItem());
                // The jacket material comes from the ingot, and the electrode tool stack below is
                // tagged with that same ingot.
                Bullet.setJacket(outPut, input);

                ItemStack electrode = new ItemStack((Item) Tools.ELECTRODE.getItem());
                GunPart.setMaterial(electrode,input);

                // Unlike the other tool inputs in init, the electrode's ToolIngredient is created
                // with true. The ingot itself is passed to ElectroplaterRecipe and is not added as
                // an item input.
                MachineRecipe r = new ElectroplaterRecipe(100, input)
                        .addToolInput(new ToolIngredient(true, electrode))
                        .addInput(false, new ItemStack(bullet.getItem()))
                        .addOutput(outPut);
                ELECTROPLATER.getRecipeHandler().addRecipe(r);
            }

            for (Casing casing : Bullets.CASING) {

                // A null cartridge means this casing and bullet do not combine, and no recipe of
                // any kind is added for the pair. getCartridge is called again for each stack
                // below with the same arguments.
                if (Bullets.getCartridge(casing, bullet) != null) {

                    // Reloading Bench assembly takes one bullet, one casing and any powder ore
                    // entry, plus a die set tool. The paper branch below adds the same assembly to
                    // the Primitive Workbench without the tool and with 80 in place of 40.
                    MachineRecipe r = new CartridgeRecipe(40)
                            .addInput(false, new ItemStack(bullet.getItem(), 1))
                            .addInput(false, new ItemStack(casing.getItem(), 1))
                            .addInput(false, "listAllngmPowder")
                            .addToolInput(new ToolIngredient(false, "listAllDieSet"))
                            .addOutput(new ItemStack((Bullets.getCartridge(casing, bullet).getItem()), 1));
                    RELOADING_BENCH.getRecipeHandler().addRecipe(r);

                    // Priming recipes take the cartridge item and give the same item back, so any
                    // change made to it comes from PrimingRecipe rather than from these stacks.
                    // Shapes that need a primer get this recipe on both benches.
                    if (casing.getShape().requiresPrimer()) {
                        MachineRecipe r1 = new PrimingRecipe(80)
                                .addInput(false, new ItemStack(Bullets.getCartridge(casing, bullet).getItem(), 1))
                                .addInput(false, "listAllPrimer")
                                .addOutput(new ItemStack((Bullets.getCartridge(casing, bullet).getItem()), 1));
                        PRIMITIVE_WORKBENCH.getRecipeHandler().addRecipe(r1);

                        MachineRecipe r2 = new PrimingRecipe(40)
                                .addInput(false, new ItemStack(Bullets.getCartridge(casing, bullet).getItem(), 1))
                                .addInput(false, "listAllPrimer")
                                .addOutput(new ItemStack((Bullets.getCartridge(casing, bullet).getItem()), 1));
                        RELOADING_BENCH.getRecipeHandler().addRecipe(r2);
                    }

                    // Shot recipes take a cartridge and any listAllBullet entry and return the
                    // cartridge item, again leaving the change to ShotShellRecipe.
                    if (casing.getShape().canHaveShot()) {
                        MachineRecipe r1 = new ShotShellRecipe(40)
                                .addInput(false, new ItemStack(Bullets.getCartridge(casing, bullet).getItem(), 1))
                                .addInput(false, "listAllBullet")
                                .addToolInput(new ToolIngredient(false, "listAllDieSet"))
                                .addOutput(new ItemStack((Bullets.getCartridge(casing, bullet).getItem()), 1));
                        RELOADING_BENCH.getRecipeHandler().addRecipe(r1);
                    }

                    if (casing.getShape().canBePaper()) {

                        MachineRecipe r1 = new CartridgeRecipe(80)
                                .addInput(false, new ItemStack(bullet.getItem(), 1))
                                .addInput(false, new ItemStack(casing.getItem(), 1))
                                .addInput(false, "listAllngmPowder")
                                .addOutput(new ItemStack((Bullets.getCartridge(casing, bullet).getItem()), 1));
                        PRIMITIVE_WORKBENCH.getRecipeHandler().addRecipe(r1);

                        // Paper shapes that can hold shot also get a tool-free shot recipe on the
                        // Primitive Workbench.
                        if (casing.getShape().canHaveShot()) {
                            MachineRecipe r2 = new ShotShellRecipe(80)
                                    .addInput(false, new ItemStack(Bullets.getCartridge(casing, bullet).getItem(), 1))
                                    .addInput(false, "listAllBullet")
                                    .addOutput(new ItemStack((Bullets.getCartridge(casing, bullet).getItem()), 1));
                            PRIMITIVE_WORKBENCH.getRecipeHandler().addRecipe(r2);
                        }
                    }

                }
            }
        }

        //noinspection ConstantConditions
        CANNER.getRecipeHandler().addRecipe(new MachineRecipe(500)
                .addInput(false, "plateSteel")
                .addInput(false, "dustSodiumPerchlorate")
                .addOutput(new ItemStack(Bullets.CorosivePrimer.primedCup,40)));
        // The six Canner primer recipes here pair one of three plate ore names with a priming
        // chemical. Sodium perchlorate gives 40 corrosive primed cups, and the compound item mixed
        // in the Mixer gives 40 non-corrosive ones. The Canner has no tool slot, so none of its
        // recipes list a tool.
        CANNER.getRecipeHandler().addRecipe(new MachineRecipe(500)
                .addInput(false, "plateBrass")
                .addInput(false, "dustSodiumPerchlorate")
                .addOutput(new ItemStack(Bullets.CorosivePrimer.primedCup,40)));
        CANNER.getRecipeHandler().addRecipe(new MachineRecipe(500)
                .addInput(false, "plateWroughtIron")
                .addInput(false, "dustSodiumPerchlorate")
                .addOutput(new ItemStack(Bullets.CorosivePrimer.primedCup,40)));
        CANNER.getRecipeHandler().addRecipe(new MachineRecipe(500)
                .addInput(false, "plateSteel")
                .addInput(false, new ItemStack(Bullets.priming_compound))
                .addOutput(new ItemStack(Bullets.nonCorosivePrimer.primedCup,40)));
        CANNER.getRecipeHandler().addRecipe(new MachineRecipe(500)
                .addInput(false, "plateBrass")
                .addInput(false, new ItemStack(Bullets.priming_compound))
                .addOutput(new ItemStack(Bullets.nonCorosivePrimer.primedCup,40)));
        CANNER.getRecipeHandler().addRecipe(new MachineRecipe(500)
                .addInput(false, "plateWroughtIron")
                .addInput(false, new ItemStack(Bullets.priming_compound))
                .addOutput(new ItemStack(Bullets.nonCorosivePrimer.primedCup,40)));

        // Takes oil through one of the Canner's two tanks plus a canned food item made by the
        // Cupping Press recipes below.
        CANNER.getRecipeHandler().addRecipe(new MachineRecipe(40)
                .addInput(new FluidStack(References.OIL, 100))
                .addInput(true, new ItemStack(Machines.cannedFood))
                .addOutput(new ItemStack(Tools.NOTCHS_NO_9.getItem(), 1)));

        // A config flag adds cheaper primer recipes from ingotIron plus a single item each,
        // alongside the plate-based ones rather than replacing them.
        if(References.EASY_PRIMER_RECIPE) {
            CANNER.getRecipeHandler().addRecipe(new MachineRecipe(500)
                    .addInput(false, "ingotIron")
                    .addInput(false, new ItemStack(Items.field_151065_br))
                    .addOutput(new ItemStack(Bullets.nonCorosivePrimer.primedCup, 40)));
            CANNER.getRecipeHandler().addRecipe(new MachineRecipe(500)
                    .addInput(false, "ingotIron")
                    .addInput(false, new ItemStack(Items.field_151145_ak))
                    .addOutput(new ItemStack(Bullets.CorosivePrimer.primedCup, 40)));
        }

        // Cupping Press turns plates into 4 canned food and sheets into 8.
        CUPPING_PRESS.getRecipeHandler().addRecipe(new MachineRecipe(40)
                .addInput(false, "plateSteel")
                .addOutput(new ItemStack(Machines.cannedFood, 4)));
        CUPPING_PRESS.getRecipeHandler().addRecipe(new MachineRecipe(40)
                .addInput(false, "plateTin")
                .addOutput(new ItemStack(Machines.cannedFood, 4)));
        CUPPING_PRESS.getRecipeHandler().addRecipe(new MachineRecipe(40)
                .addInput(false, "sheetTin")
                .addOutput(new ItemStack(Machines.cannedFood, 8)));
        CUPPING_PRESS.getRecipeHandler().addRecipe(new MachineRecipe(40)
                .addInput(false, "sheetSteel")
                .addOutput(new ItemStack(Machines.cannedFood, 8)));

        // One Penetrator Press recipe per ingot, per shaped penetrator, per bullet, so the count
        // multiplies: 10 ingots, 5 shaped penetrators and 20 bullets give 1000 recipes. The shape
        // test sits in the innermost loop, so unshaped penetrators still cost iterations but add
        // nothing.
        for (ItemStack ingot : OreDictionary.getOres("listAllIngot")) {
            for (Penetrator peni : Bullets.PENETRATORS) {
                for (Bullet bul : Bullets.BULLETS) {

                    if (peni.getShape() != PenetratorShape.NONE) {

                        // The penetrator stack is tagged with the ingot's material, then embedded
                        // into the output bullet. The same tagged stack is both the first input
                        // and the value handed to PenetratorPressRecipe.
                        ItemStack penetrator = new ItemStack(peni.getItem(), 1);
                        GunPart.setMaterial(penetrator,ingot);
                        ItemStack output = new ItemStack(bul.getItem(), 1);
                        Bullet.setPenetrator(output, penetrator);

                        // Inputs are listed penetrator first and bullet second, matching the slot
                        // filters set up for this machine in preInit.
                        PENETRATOR_PRESS.getRecipeHandler().addRecipe(new PenetratorPressRecipe(20, penetrator)
                                .addInput(true, penetrator)
                                .addInput(false, new ItemStack(bul.getItem(), 1))
                                .addOutput(output));
                    }
                }
            }
        }

        // The nitrocellulose and cellulose recipes each need two different fluids, which fit
        // because preInit gives the Mixer two input tanks.
        MIXER.getRecipeHandler().addRecipe(new MachineRecipe(40)
                .addInput(false, new ItemStack(Machines.CELULOCE))
                .addInput(new FluidStack(References.NITRICACID, 100))
                .addInput(new FluidStack(References.SULFURICACID, 100))
                .addOutput(new ItemStack(Machines.NITROCELULOCE)));

        MIXER.getRecipeHandler().addRecipe(new MachineRecipe(40)
                .addInput(false,"woodPulp")
                .addInput(new FluidStack(References.SULFURDIOXIDE, 100))
                .addInput(new FluidStack(References.SULFURICACID, 100))
                .addOutput(new ItemStack(Machines.CELULOCE)));

        // Four separate stickWood inputs fill all four Mixer item slots.
        MIXER.getRecipeHandler().addRecipe(new MachineRecipe(40)
                .addInput(false,"stickWood")
                .addInput(false,"stickWood")
                .addInput(false,"stickWood")
                .addInput(false,"stickWood")
                .addInput(new FluidStack(References.SULFURDIOXIDE, 100))
                .addInput(new FluidStack(References.SULFURICACID, 100))
                .addOutput(new ItemStack(Machines.CELULOCE)));

        // Nitrocellulose plus nitroglycerin gives the smokeless propellant used by the two powder
        // recipes below.
        MIXER.getRecipeHandler().addRecipe(new MachineRecipe(40)
                .addInput(false, new ItemStack(Machines.NITROCELULOCE))
                .addInput(new FluidStack(References.NITROGLYCERIN, 100))
                .addOutput(new ItemStack(Machines.SMOKELESS_PROPELLANT)));

        // Three propellant plus one bicarbonate give 4 rifle powder. Seven propellant plus one
        // give 8 pistol powder (the next recipe).
        MIXER.getRecipeHandler().addRecipe(new MachineRecipe(40)
                .addInput(false, new ItemStack(Machines.SMOKELESS_PROPELLANT,3))
                .addInput(false, "dustSodiumBicarbonate")
                .addOutput(new ItemStack(Bullets.RIFLE_POWDER.item, 4)));

        MIXER.getRecipeHandler().addRecipe(new MachineRecipe(40)
                .addInput(false, new ItemStack(Machines.SMOKELESS_PROPELLANT,7))
                .addInput(false, "dustSodiumBicarbonate")
                .addOutput(new ItemStack(Bullets.PISTOL_POWDER.item, 8)));

        // Makes the priming compound consumed by the non-corrosive Canner recipes.
        MIXER.getRecipeHandler().addRecipe(new MachineRecipe(40)
                .addInput(false, "dustStibnite")
                .addInput(false, "dustBariumNitrate")
                .addOutput(new ItemStack(Bullets.priming_compound, 2)));

        // The flint part is tagged by writing keys into its compound directly (material, id,
        // maxCondition, condition, dirt) instead of through GunPart setters, so the key names are
        // spelled out here by hand.
        ItemStack invStack1 = new ItemStack(Parts.FLINT.getItem(),1);
        NBTTagCompound compound = Utils.getStackCompound(invStack1);

        compound.func_74778_a("material", "ingotLead");
        // Same condition formula as the part recipes, with ingotLead as material and the primitive
        // multiplier.
        float maxCond = (Parts.FLINT.getBaseDurability()) * ColorMaterialManager.getMaterialDetails("ingotLead").getDurabilityMod() * References.PRIMITIVE_WORKBENCH_CONDITION_MULT;
        // The id string joins two random doubles and a random int from 0 to 119. It is generated
        // once here, while the recipe is registered, not per craft.
        compound.func_74778_a("id", "id:" + new Random().nextDouble() + new Random().nextInt(120) + new Random().nextDouble());
        compound.func_74776_a("maxCondition", maxCond);
        compound.func_74776_a("condition", maxCond);
        compound.func_74776_a("dirt", 0);

        invStack1.func_77964_b(1);
        invStack1.func_77982_d(compound);

        PRIMITIVE_WORKBENCH.getRecipeHandler().addRecipe(new MachineRecipe(80)
                .addInput(false, new ItemStack(Items.field_151145_ak))
                .addOutput(invStack1));

        // Four wads for the blunderbuss patch caliber, with fill and jacket both written as
        // Leather, made from one leather on the Primitive Workbench.
        ItemStack invStack2 = new ItemStack(Bullets.get(BulletCaliber._BLUNDER_BUSS_PATCH, BulletType.WAD).getItem(),4);
        compound = Utils.getStackCompound(invStack2);

        compound.func_74778_a("fill", "Leather");
        compound.func_74778_a("jacket", "Leather");

        invStack2.func_77982_d(compound);

        PRIMITIVE_WORKBENCH.getRecipeHandler().addRecipe(new MachineRecipe(80)
                .addInput(false, "leather")
                .addOutput(invStack2));
    }


    /**
     * Builds the component item and all thirteen machines, and must run before init. Each machine
     * gets a registry name, a display name, a box spanning 0.1 to 0.9 horizontally and 0 to 0.9
     * vertically, and its tile class, then its slots and tanks. The order of input slots is the
     * order the recipes in init list their inputs in.
     */
    public static void preInit() {
        COMPITEM = new MetaItem("ngm_meta_item");

        // Tool slots are built with 1 as their first argument where item slots use 64; the
        // Reloading Bench tool slot is the one exception, with 64.
        STAMP = new NGMMachineBase("stamp", "Stamp", new AxisAlignedBB(0.1D, 0.0D, 0.1D, 0.9D, 0.9D, 0.9D), Stamp.class).addItemToolinput(new MachineSlot(1, 62, 56)).addIinput(new MachineSlot(64, 62, 27)).addIoutput(new MachineSlot(64, 116, 27)).setProgressBar(new ProgressBar(53, 11, 196, 84, 53, 62));

        ELECTROPLATER = new NGMMachineBase("bullet_plater", "Bullet Jacketer", new AxisAlignedBB(0.1D, 0.0D, 0.1D, 0.9D, 0.9D, 0.9D), Electroplater.class).addItemToolinput(new MachineSlot(1, 45, 56)).addIinput(new MachineSlot(64, 79, 56)).addIoutput(new MachineSlot(64, 116, 27)).setProgressBar(new ProgressBar(53, 30, 196, 84, 53, 25));

        // The single tank facing up supplies the water the Lathe recipes in init ask for.
        LATHE = new NGMMachineBase("lathe", "Lathe", new AxisAlignedBB(0.1D, 0.0D, 0.1D, 0.9D, 0.9D, 0.9D), Lathe.class).addItemToolinput(new MachineSlot(1, 71, 26)).addIinput(new MachineSlot(64, 50, 26)).addIoutput(new MachineSlot(64, 133, 27)).addFinput(new MachineTank(2000, 6, 6, EnumFacing.UP)).setProgressBar(new ProgressBar(34, 26, 156, 201, 90, 31));

        CNC = new NGMMachineBase("cnc_milling_machine", "CNC Machine", new AxisAlignedBB(0.1D, 0.0D, 0.1D, 0.9D, 0.9D, 0.9D), Cnc.class).addItemToolinput(new MachineSlot(1, 71, 46)).addIinput(new MachineSlot(64, 50, 46)).addIoutput(new MachineSlot(64, 133, 36)).addIoutput(new MachineSlot(64, 133, 54)).addFinput(new MachineTank(2000, 6, 6, EnumFacing.UP)).setProgressBar(new ProgressBar(43, 34, 156, 201, 80, 36));

        // Canner has two item inputs and two tanks, one facing east and one west, but no tool
        // slot.
        CANNER = new NGMMachineBase("canner", "Canner", new AxisAlignedBB(0.1D, 0.0D, 0.1D, 0.9D, 0.9D, 0.9D), Canner.class).addIinput(new MachineSlot(64, 50, 28)).addIinput(new MachineSlot(64, 50, 54)).addIoutput(new MachineSlot(64, 120, 27)).addIoutput(new MachineSlot(64, 120, 45)).addFinput(new MachineTank(2000, 6, 6, EnumFacing.EAST)).addFinput(new MachineTank(2000, 24, 6, EnumFacing.WEST)).setProgressBar(new ProgressBar(43, 16, 156, 201, 61, 54));

        CUPPING_PRESS = new NGMMachineBase("cupping_press", "Cupping Press", new AxisAlignedBB(0.1D, 0.0D, 0.1D, 0.9D, 0.9D, 0.9D), CuppingPress.class).addItemToolinput(new MachineSlot(1, 62, 56)).addIinput(new MachineSlot(64, 62, 27)).addIoutput(new MachineSlot(64, 116, 27)).setProgressBar(new ProgressBar(60, 32, 196, 84, 46, 26));

        // Four output slots give room for bullet recipes whose count is split across several
        // stacks.
        BULLET_FORMER = new NGMMachineBase("bullet_former", "Bullet Former", new AxisAlignedBB(0.1D, 0.0D, 0.1D, 0.9D, 0.9D, 0.9D), BulletFormer.class).addItemToolinput(new MachineSlot(1, 62, 56)).addIinput(new MachineSlot(64, 62, 27)).addIoutput(new MachineSlot(64, 116, 27)).addIoutput(new MachineSlot(64, 134, 27)).addIoutput(new MachineSlot(64, 116, 45)).addIoutput(new MachineSlot(64, 134, 45)).setProgressBar(new ProgressBar(56, 32, 196, 84, 50, 45));

        // Slot filters: the first input accepts only PenetratorItem and the second only
        // BulletItem. The Penetrator Press recipes in init list their inputs in this order.
        PENETRATOR_PRESS = new NGMMachineBase("bullet_penetrator_press", "Penetrator Press", new AxisAlignedBB(0.1D, 0.0D, 0.1D, 0.9D, 0.9D, 0.9D), PenetratorPress.class).addIinput(new MachineSlot(64, 62, 27, (item) -> {
            return item.func_77973_b() instanceof PenetratorItem;
        })).addIinput(new MachineSlot(64, 62, 56, (item) -> {
            return item.func_77973_b() instanceof BulletItem;
        })).addIoutput(new MachineSlot(64, 116, 27)).addIoutput(new MachineSlot(64, 134, 27)).addIoutput(new MachineSlot(64, 116, 45)).addIoutput(new MachineSlot(64, 134, 45)).setProgressBar(new ProgressBar(57, 32, 196, 84, 49, 45));

        // Mixer layout: four item inputs in a 2×2 block, two input tanks, one output tank facing
        // down and two item outputs.
        MIXER = new NGMMachineBase("mixer", "Mixer", new AxisAlignedBB(0.1D, 0.0D, 0.1D, 0.9D, 0.9D, 0.9D), Mixer.class).addIinput(new MachineSlot(64, 62, 27)).addIinput(new MachineSlot(64, 80, 27)).addIinput(new MachineSlot(64, 62, 45)).addIinput(new MachineSlot(64, 80, 45)).addFinput(new MachineTank(2000, 6, 6, EnumFacing.EAST)).addFinput(new MachineTank(2000, 24, 6, EnumFacing.WEST)).addFoutput(new MachineTank(2000, 154, 6, EnumFacing.DOWN)).addIoutput(new MachineSlot(64, 116, 36)).addIoutput(new MachineSlot(64, 134, 36)).setProgressBar(new ProgressBar(41, 42, 149, 199, 68, 4));

        // Origin of the Reloading Bench's 3×3 input grid. Slots step 18 pixels, so they run from
        // (8, 24) to (44, 60).
        int rbx = 8;
        int rby = 24;
        // The text field is registered under the key name.
        RELOADING_BENCH = new NGMMachineBase("reloading_bench", "Cartridge Assembler", new AxisAlignedBB(0.1D, 0.0D, 0.1D, 0.9D, 0.9D, 0.9D), ReloadingBench.class).addItemToolinput(new MachineSlot(64, 8, 5)).addIinput(new MachineSlot(64, rbx, rby)).addIinput(new MachineSlot(64, rbx + 18, rby)).addIinput(new MachineSlot(64, rbx + 36, rby)).addIinput(new MachineSlot(64, rbx, rby + 18)).addIinput(new MachineSlot(64, rbx + 18, rby + 18)).addIinput(new MachineSlot(64, rbx + 36, rby + 18)).addIinput(new MachineSlot(64, rbx, rby + 36)).addIinput(new MachineSlot(64, rbx + 18, rby + 36)).addIinput(new MachineSlot(64, rbx + 36, rby + 36)).addIoutput(new MachineSlot(64, 100, 42)).setProgressBar(new ProgressBar(76, 34, 196, 84, 31, 31)).addTextField(new MachineTextInput(62, 19, 171, 33, "name"));

        PLASTIC_MOLDER = new NGMMachineBase("plastic_molder", "Injection Moulder", new AxisAlignedBB(0.1D, 0.0D, 0.1D, 0.9D, 0.9D, 0.9D), InjectionMoulder.class).addItemToolinput(new MachineSlot(1, 62, 56)).addIinput(new MachineSlot(64, 62, 27)).addIoutput(new MachineSlot(64, 116, 44)).addIoutput(new MachineSlot(64, 134, 44)).setProgressBar(new ProgressBar(56, 45, 196, 84, 50, 32));

        WOOD_WORKBENCH = new NGMMachineBase("wood_workbench", "Wood Workbench", new AxisAlignedBB(0.1D, 0.0D, 0.1D, 0.9D, 0.9D, 0.9D), WoodWorkbench.class).addItemToolinput(new MachineSlot(1, 62, 56)).addIinput(new MachineSlot(64, 62, 27)).addIoutput(new MachineSlot(64, 116, 44)).addIoutput(new MachineSlot(64, 134, 44)).setProgressBar(new ProgressBar(88, 32, 196, 84, 19, 24));

        // Four item inputs but a single output slot.
        PRIMITIVE_WORKBENCH = new NGMMachineBase("primitive_workbench", "Primitive Workbench", new AxisAlignedBB(0.1D, 0.0D, 0.1D, 0.9D, 0.9D, 0.9D), PrimitiveWorkbench.class).addItemToolinput(new MachineSlot(1, 62, 56)).addIinput(new MachineSlot(64, 44, 9)).addIinput(new MachineSlot(64, 62, 9)).addIinput(new MachineSlot(64, 44, 27)).addIinput(new MachineSlot(64, 62, 27)).addIoutput(new MachineSlot(64, 116, 27)).setProgressBar(new ProgressBar(90, 32, 196, 84, 16, 4));
    }
}
