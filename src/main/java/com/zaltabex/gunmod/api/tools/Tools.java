/*
 * Builds the mod's tools: static fields create fixed tools, kits and paints, and init adds the
 * spray paints with their canner recipes and one pattern per eligible gun part, casing, bullet and
 * penetrator. CraftingRecipes.init hands out shapes in PATERNS order, so init must run first, and
 * the append order here decides which patterns receive a shape.
 */
package com.zaltabex.gunmod.api.tools;

import com.zaltabex.gunmod.api.guns.bullet.BulletCaliber;
import com.zaltabex.gunmod.api.guns.bullet.BulletType;
import com.zaltabex.gunmod.api.guns.bullet.CasingShape;
import com.zaltabex.gunmod.api.guns.parts.Barrel;
import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.api.guns.parts.PartFunction;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.common.NewMachines;
import com.zaltabex.gunmod.common.guns.Parts;
import com.zaltabex.gunmod.common.guns.bullet.Bullet;
import com.zaltabex.gunmod.common.guns.bullet.Bullets;
import com.zaltabex.gunmod.common.guns.bullet.Casing;
import com.zaltabex.gunmod.common.guns.bullet.Penetrator;
import com.zaltabex.gunmod.common.items.BaseItem;
import com.zaltabex.gunmod.common.items.parts.BatteryItem;
import com.zaltabex.gunmod.common.machines.Machines;
import com.zaltabex.gunmod.util.References;
import com.zaltabex.machinelib.common.recipe.MachineRecipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemDye;
import net.minecraft.item.ItemStack;

public class Tools {

	    /**
	     * These lists sit before the tool fields because static fields initialize in source order,
	     * and the ToolGeneric and CleaningKit constructors add to TOOLS and CLEANINGKITS.
	     */
	    public static final List<ToolGeneric> TOOLS = new ArrayList<ToolGeneric>();
	    public static final List<PaternTool> PATERNS = new ArrayList<PaternTool>();
	    public static final List<CleaningKit> CLEANINGKITS = new ArrayList<CleaningKit>();
	    /**
	     * The SprayPaint constructor does not add to PAINTS, so REDPAINT, GREENPAINT and BLUEPAINT
	     * are not in it; only paints created in init are.
	     */
	    public static final List<SprayPaint> PAINTS = new ArrayList<SprayPaint>();

	    //Basic Tools
	    public static final ToolGeneric IRON_DIE = new ToolGeneric("cast_iron_die_set", 1256, false, "listAllDieSet", "dieSetCastIron");
	    public static final ToolGeneric STEEL_DIE = new ToolGeneric("steel_die_set", 4256,false, "listAllDieSet", "dieSetSteel");

	    public static final BatteryItem CR_123 = new BatteryItem("cr123", 1000, false, 1000);

	    public static final ToolElectrode ELECTRODE = new ToolElectrode("electrode", 64, "listAllSwagingPipe");

	    //Cleaning Kits
	    public static final CleaningKit CLEANING_ROD = new CleaningKit("cleaning_rod", Items.field_151121_aF, 1.2f, 200).addCleans(PartType.MUZZLE).addCleans(PartType.BARREL);
	    public static final CleaningKit NOTCHS_NO_9 = new CleaningKit("notchs_no_9", Items.field_151121_aF, 3.2f, 64);

	    //Paints
	    public static final SprayPaint REDPAINT = new SprayPaint("red_paint", 0xffff0000, 20);
	    public static final SprayPaint GREENPAINT =new SprayPaint("green_paint", 0xff00ff00, 20);
	    public static final SprayPaint BLUEPAINT = new SprayPaint("blue_paint", 0xff0000ff, 20);

	    public static final Item BLUEPRINT = new BaseItem("blueprint", "paper", "woodPaper");

	    static {
	        // Gives NOTCHS_NO_9 every PartType except BARREL; this block runs after the field
	        // initializers above, so the kit already exists.
	        for (PartType type : PartType.values()) {
	            if (type != PartType.BARREL) {
	                NOTCHS_NO_9.addCleans(type);
	            }
	        }
	    }

	    public static void init() {
	    	
	    	System.out.println("tool init");
	        for (int i = 0; i < 16; i++) {
	            // The same array entry names the item and, less 0x1000000, gives its colour; for a
	            // 24-bit entry such as 0x00FF00 that yields the int 0xFF00FF00, the layout
	            // GREENPAINT uses.
	            SprayPaint paint = new SprayPaint("spray_paint_" + ItemDye.field_150922_c[i], (ItemDye.field_150922_c[i]-0x1000000), 10, "listAllSprayPaint");
	            Tools.PAINTS.add(paint);
	            // Takes one canned food and one dye stack with metadata i, and outputs this
	            // paint's item.
	            NewMachines.CANNER.getRecipeHandler().addRecipe(new MachineRecipe(40).addInput(true, new ItemStack(Machines.cannedFood)).addInput(true, new ItemStack(Items.field_151100_aR, 1, i)).addOutput(new ItemStack(paint.getItem())));
	        }

	        for (GunPart part : Parts.PARTS) {
	            if (part != Parts.FLINT && !part.hasFunction(PartFunction.NO_PATTERN)) {
	            	PaternTool<GunPart> tool = new PaternTool<GunPart>(part.getName() + "_pattern", part, References.bluPrin, References.bluPrin, 50);
	                // excludeCNC is false for every part, so each part pattern gets CNC; a Barrel
	                // with the LATHE function gets LATHE twice, which validFor handles since it
	                // only checks contains.
	                if (!excludeCNC(part))tool.addMachine(NewMachines.CNC);
	                if (!excludeSTAMP(part))tool.addMachine(NewMachines.STAMP);
	                if (!excludePWBNCH(part))tool.addMachine(NewMachines.PRIMITIVE_WORKBENCH);
	                if (part instanceof Barrel)tool.addMachine(NewMachines.LATHE);
	                if (part.hasFunction(PartFunction.PLASTIC))tool.addMachine(NewMachines.PLASTIC_MOLDER);
	                if (part.hasFunction(PartFunction.WOOD))tool.addMachine(NewMachines.WOOD_WORKBENCH);
	                if (part.hasFunction(PartFunction.LATHE))tool.addMachine(NewMachines.LATHE);
	                PATERNS.add(tool);
	            }
	        }

	        for (Casing casing : Bullets.CASING) {
	            // Casings with a manual recipe are skipped; every other casing gets exactly one
	            // machine: the primitive workbench when its shape excludesCP, otherwise the
	            // cupping press.
	            if (!((CasingShape) casing.getShape()).manualRecipe) {
	                PaternTool<Casing> tool = new PaternTool<Casing>(casing.getName() + "_pattern", casing, References.bluPrin, casing.getLoctation(null), 500);
	                if (casing.getShape().excludesCP()) {
	                    tool.addMachine(NewMachines.PRIMITIVE_WORKBENCH);
	                } else {
	                    tool.addMachine(NewMachines.CUPPING_PRESS);
	                }
	                PATERNS.add(tool);
	            }
	        }

	        for (Bullet bullet : Bullets.BULLETS) {
	            // Example: a non-WAD _BLUNDER_BUSS_PATCH bullet gets PLASTIC_MOLDER and
	            // PRIMITIVE_WORKBENCH but no BULLET_FORMER; a WAD gets a pattern only as a
	            // _12_gauge_hull, with PLASTIC_MOLDER alone.
	            if (bullet.getType() != BulletType.WAD) {
	                PaternTool<Bullet> tool = new PaternTool<Bullet>(bullet.getName() + "_pattern", bullet, References.bluPrin, bullet.getLoctation(null), 500);
	                if (bullet.getCaliber() != BulletCaliber._12_gauge_hull && bullet.getCaliber()!=BulletCaliber._BLUNDER_BUSS_PATCH)tool.addMachine(NewMachines.BULLET_FORMER);
	                tool.addMachine(NewMachines.PLASTIC_MOLDER);
	                if (bullet.getCaliber() == BulletCaliber._BLUNDER_BUSS_PATCH)tool.addMachine(NewMachines.PRIMITIVE_WORKBENCH);
	                PATERNS.add(tool);
	            } else if (bullet.getCaliber() == BulletCaliber._12_gauge_hull) {
	                PaternTool<Bullet> tool = new PaternTool<Bullet>(bullet.getName() + "_pattern", bullet, References.bluPrin, bullet.getLoctation(null), 500);
	                tool.addMachine(NewMachines.PLASTIC_MOLDER);
	                PATERNS.add(tool);
	            }
	        }

	        for (Penetrator penetrator : Bullets.PENETRATORS) {
	            // Named from getShape() rather than a name; every penetrator pattern uses the
	            // BULLET_FORMER.
	            PaternTool<Penetrator> tool = new PaternTool<Penetrator>(penetrator.getShape() + "_pattern", penetrator, References.bluPrin, penetrator.getLoctation(null), 500);
	            tool.addMachine(NewMachines.BULLET_FORMER);
	            PATERNS.add(tool);
	        }
	    }

	    private static boolean excludePWBNCH(GunPart part) {
	        // True leaves the workbench off, so only parts with PRIMITIVE are made there.
	        if (!part.hasFunction(PartFunction.PRIMITIVE)) {
	            return true;
	        }
	        return false;
	    }

	    private static boolean excludeSTAMP(GunPart part) {
	        // STAMPABLE is checked first and overrides the rest: a STAMPABLE Barrel still gets
	        // STAMP, while an unmarked Barrel, recoil spring or firing-pin spring does not.
	        if (part.hasFunction(PartFunction.STAMPABLE))return false;
	        if (part == Parts.FLINT)return true;
	        if (part.getType() == PartType.RECOIL_SPRING)return true;
	        if (part.getType() == PartType.FIRINGPINSPRING)return true;
	        if (part instanceof Barrel)return true;
	        return false;
	    }

	    private static boolean excludeCNC(GunPart part) {
	        return false;
	    }
	}
