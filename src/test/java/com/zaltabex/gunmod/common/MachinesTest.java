/*
 * Drives each NewMachines machine on the server fixture alone. place puts the block on a
 * seven-wide grid, load fills slots, and run or idle tick the server world and check progress and
 * output. The class joins the Forge event bus before the server boots, so registerPlates adds a
 * metadata plate item and two ore names during item registration for later tests. Pattern, bullet,
 * casing and ore helpers build inputs from the mod's own registries, and part checks the made-by
 * label and condition of each part maker. All tests share one position counter, so each placement
 * lands on a new block.
 */
package com.zaltabex.gunmod.common;

import static com.zaltabex.gunmod.GameFixture.player;
import static com.zaltabex.gunmod.GameFixture.world;
import static org.junit.jupiter.api.Assertions.*;

import com.zaltabex.gunmod.GameFixture;
import com.zaltabex.gunmod.api.guns.bullet.BulletCaliber;
import com.zaltabex.gunmod.api.guns.bullet.BulletType;
import com.zaltabex.gunmod.api.guns.bullet.CasingShape;
import com.zaltabex.gunmod.api.guns.bullet.PenetratorShape;
import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.api.guns.parts.PartFunction;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.api.tools.PaternTool;
import com.zaltabex.gunmod.api.tools.Tools;
import com.zaltabex.gunmod.common.guns.Parts;
import com.zaltabex.gunmod.common.guns.bullet.Bullets;
import com.zaltabex.gunmod.common.guns.bullet.Casing;
import com.zaltabex.gunmod.common.guns.bullet.ColorMaterialManager;
import com.zaltabex.gunmod.common.guns.bullet.Penetrator;
import com.zaltabex.gunmod.common.items.Can;
import com.zaltabex.gunmod.common.items.tools.PaternItem;
import com.zaltabex.gunmod.common.machines.Machines;
import com.zaltabex.gunmod.util.References;
import com.zaltabex.gunmod.util.Utils;
import com.zaltabex.machinelib.common.block.MachineTileEntity;
import com.zaltabex.machinelib.common.machine.BasicMachine;
import com.zaltabex.machinelib.common.machine.Machine;
import com.zaltabex.machinelib.common.machine.MachineContainer;
import com.zaltabex.machinelib.common.machine.MachineGuiHandler;
import com.zaltabex.machinelib.common.network.MachineTextPacket;

import java.util.function.Predicate;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.oredict.OreDictionary;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The thirteen machines of NewMachines, placed, loaded and ticked as in the game, with their own recipes. */
class MachinesTest {
    /**
     * Vanilla items used as materials; the recipes below are checked against them under these
     * field names.
     */
    static final Item LEAD = Items.field_185164_cV, BRASS = Items.field_151032_g, COPPER = Items.field_151122_aG,
            IRON = Items.field_151042_j, STEEL = Items.field_151072_bj, FLINT = Items.field_151145_ak;
    /**
     * Number of machines placed so far in this class; place derives each grid position from it.
     */
    static int placed;
    /** Another mod's plates, kept as metadata of one item: lead 0, iron 1. */
    static final Item PLATES = new Item().func_77627_a(true);

    @BeforeAll
    static void boot() {
        // This must come before the server boots: registering the class makes its static
        // subscriber methods listen, so registerPlates only runs if the item registry event fires
        // after this line.
        MinecraftForge.EVENT_BUS.register(MachinesTest.class);
        GameFixture.server();
    }

    @SubscribeEvent
    public static void registerPlates(RegistryEvent.Register<Item> event) {
        // One item, two ore names split by metadata: 0 answers plateLead and 1 answers plateIron,
        // so the cupping press test can tell the materials apart on a single item.
        event.getRegistry().register(PLATES.setRegistryName("othermod", "plate"));
        OreDictionary.registerOre("plateLead", new ItemStack(PLATES, 1, 0));
        OreDictionary.registerOre("plateIron", new ItemStack(PLATES, 1, 1));
    }

    static ItemStack st(Item item, int n) {
        return new ItemStack(item, n);
    }

    static MachineTileEntity place(Machine m) {
        // Seven blocks per row, x from -3 to 3, then z moves one row; e.g. placement 8 lands at x
        // -2, z -2. Both arguments read the old counter, since the post-increment yields its value
        // before adding.
        BlockPos pos = new BlockPos(placed % 7 - 3, 65, placed++ / 7 - 3);
        world.func_175656_a(pos, ((BasicMachine) m).getBlock().func_176223_P());
        return (MachineTileEntity) world.func_175625_s(pos);
    }

    /** Right-click on the machine with the stack in the main hand; returns what the hand holds after. */
    static ItemStack click(MachineTileEntity te, ItemStack held) {
        player.func_184611_a(EnumHand.MAIN_HAND, held);
        IBlockState state = world.func_180495_p(te.func_174877_v());
        // The block's activation must report success, or the test fails here.
        assertTrue(state.func_177230_c().func_180639_a(world, te.func_174877_v(), state, player, EnumHand.MAIN_HAND, EnumFacing.UP, 0, 0, 0));
        return player.func_184586_b(EnumHand.MAIN_HAND);
    }

    /** Puts the stacks in slots 0, 1, ... (tools, then inputs); null skips a slot. */
    static MachineTileEntity load(MachineTileEntity te, ItemStack... stacks) {
        for (int i = 0; i < stacks.length; i++) {
            // With false the stack is really inserted and the remainder is returned; an empty
            // remainder means the whole stack fitted, and the message names the slot that refused
            // it.
            if (stacks[i] != null) assertTrue(te.getInventory().insertItem(i, stacks[i], false).func_190926_b(), "slot " + i);
        }
        return te;
    }

    static ItemStack slot(MachineTileEntity te, int i) {
        return te.getInventory().getStackInSlot(i);
    }

    static void tick(int n) {
        // Ticks the server world directly, so run expects progress to rise by exactly one per
        // tick.
        for (int i = 0; i < n; i++) world.func_72835_b();
    }

    /** Nothing is out one tick before the recipe's time; returns slot `out` after the last tick. */
    static ItemStack run(MachineTileEntity te, int time, int out) {
        // Progress must read time-1 and the output must still be empty one tick before the end;
        // the next tick must finish the recipe and fill slot out. A recipe that ends early or late
        // fails here.
        tick(time - 1);
        assertEquals(time - 1, te.getProgress());
        assertTrue(slot(te, out).func_190926_b());
        tick(1);
        return slot(te, out);
    }

    /** Nothing is made: no progress, the stack in `in` untouched. */
    static void idle(MachineTileEntity te, int in, int count) {
        // After three ticks progress is still 0 and the input count is unchanged, which shows the
        // machine never started.
        tick(3);
        assertEquals(0, te.getProgress());
        assertEquals(count, slot(te, in).func_190916_E());
    }

    static ItemStack pattern(Predicate<Object> onUse) {
        // Returns a new single item of the first pattern whose on-use object passes the test, or
        // fails the test if none does.
        for (PaternTool p : Tools.PATERNS) if (onUse.test(p.getOnUse())) return new ItemStack((Item) p.getItem());
        throw new AssertionError("no pattern");
    }

    static ItemStack partPattern(Predicate<GunPart> p) {
        // The instanceof check guards the cast, so p only ever sees patterns that make a GunPart.
        return pattern(o -> o instanceof GunPart && p.test((GunPart) o));
    }

    static NBTTagCompound tag(ItemStack s) {
        return Utils.getStackCompound(s);
    }

    static ItemStack bullet(BulletCaliber c, BulletType t, int n) {
        return st(Bullets.get(c, t).getItem(), n);
    }

    static ItemStack casing(CasingShape shape) {
        for (Casing c : Bullets.CASING) if (c.getShape() == shape) return st(c.getItem(), 1);
        throw new AssertionError();
    }

    static Penetrator penetrator() {
        // The first penetrator whose shape is not NONE; several tests call this and rely on
        // getting the same one each time.
        for (Penetrator p : Bullets.PENETRATORS) if (p.getShape() != PenetratorShape.NONE) return p;
        throw new AssertionError();
    }

    static ItemStack die() {
        return st((Item) Tools.IRON_DIE.getItem(), 1);
    }

    /** A dust another mod would add under the ore name. */
    static ItemStack ore(String name) {
        // A new item on each call, so two calls with one name give two different items under that
        // ore name, as the mixer test does.
        Item item = new Item();
        OreDictionary.registerOre(name, item);
        return st(item, 1);
    }

    @Test
    void j23PlaceOpenAndSave() {
        MachineTileEntity bench = place(NewMachines.RELOADING_BENCH);
        // The die goes into player inventory slot 9 before opening, so the shift-click below has
        // something to move.
        player.field_71071_by.func_70299_a(9, die());
        assertTrue(click(bench, ItemStack.field_190927_a).func_190926_b());
        MachineContainer c = (MachineContainer) player.field_71070_bA;
        assertSame(bench, c.getTileEntity());
        // The 36 player slots plus the die slot 0, nine input slots 1 to 9 and output slot 10, as
        // j28 loads and reads them.
        assertEquals(36 + 1 + 9 + 1, c.field_75151_b.size());
        c.func_82846_b(player, 9); // shift-click: the die set goes to the tool slot
        assertEquals(Tools.IRON_DIE.getItem(), slot(bench, 0).func_77973_b());
        assertTrue(player.field_71071_by.func_70301_a(9).func_190926_b());
        // Text field 0, sent over the channel, is stored on the tile entity at once; j28 later
        // reads it back as the round's name.
        MachineGuiHandler.CHANNEL.sendToServer(new MachineTextPacket(bench.func_174877_v(), 0, "Test"));
        assertEquals("Test", bench.getText(0));

        MachineTileEntity mixer = place(NewMachines.MIXER);
        assertEquals(3, mixer.getTanks().size());
        // The water bucket comes back as the empty bucket and leaves 1000 water in tank 0, which
        // the copy below checks.
        assertEquals(Items.field_151133_ar, click(mixer, st(Items.field_151131_as, 1)).func_77973_b());
        load(mixer, st(Machines.SMOKELESS_PROPELLANT, 2));

        // New tile entities read from the saved compounds must show the same die, text, propellant
        // count and water, so all four survive a save and load.
        MachineTileEntity bench2 = new NewMachines.ReloadingBench(), mixer2 = new NewMachines.Mixer();
        bench2.func_145839_a(bench.func_189515_b(new NBTTagCompound()));
        mixer2.func_145839_a(mixer.func_189515_b(new NBTTagCompound()));
        assertTrue(ItemStack.func_77989_b(slot(bench, 0), slot(bench2, 0)));
        assertEquals("Test", bench2.getText(0));
        assertEquals(2, slot(mixer2, 0).func_190916_E());
        assertEquals(FluidRegistry.WATER, mixer2.getTanks().get(0).getFluid().getFluid());
        assertEquals(1000, mixer2.getTanks().get(0).getFluidAmount());
    }

    @Test
    void j24BulletFormer() {
        // The 9 mm lead pattern goes in slot 0 and one lead in slot 1; output is read from slot 2
        // after 40 ticks.
        MachineTileEntity te = load(place(NewMachines.BULLET_FORMER), pattern(o -> o == Bullets.get(BulletCaliber._9MM, BulletType.LEAD)), st(LEAD, 1));
        ItemStack bullets = run(te, 40, 2);
        assertEquals(Bullets.get(BulletCaliber._9MM, BulletType.LEAD).getItem(), bullets.func_77973_b());
        // The count is 100 divided by the caliber weight, truncated, plus one; a weight of 8 would
        // give 12 + 1 = 13.
        assertEquals((int) (100 / BulletCaliber._9MM.getWeight()) + 1, bullets.func_190916_E());
        // The fill tag keeps the input's ore name, not the short material name.
        assertEquals("ingotLead", tag(bullets).func_74779_i("fill"));
        assertTrue(slot(te, 1).func_190926_b());
        assertEquals(1, slot(te, 0).func_77952_i()); // the pattern wears, it is not used up

        ItemStack worn = pattern(o -> o == penetrator());
        // Damage is set to the maximum, so no wear is left and this run must break the pattern.
        worn.func_77964_b(worn.func_77958_k());
        te = load(place(NewMachines.BULLET_FORMER), worn, st(LEAD, 1));
        ItemStack pens = run(te, 40, 2);
        assertEquals(penetrator().getItem(), pens.func_77973_b());
        // One lead gives 50 penetrators, whose material reads back as the short name Lead.
        assertEquals(50, pens.func_190916_E());
        assertEquals("Lead", GunPart.getMaterial(pens));
        assertTrue(slot(te, 0).func_190926_b()); // a pattern past its durability breaks

        // Flint in slot 1 matches no penetrator recipe, so one flint stays and progress stays 0.
        idle(load(place(NewMachines.BULLET_FORMER), pattern(o -> o == penetrator()), st(FLINT, 1)), 1, 1);

        // 479 No. 4 pellets, more than the four output slots hold: what does not fit drops out at the machine
        Item pellet = Bullets.get(BulletCaliber._no_4_pellet, BulletType.LEAD).getItem();
        te = load(place(NewMachines.BULLET_FORMER), pattern(o -> o == Bullets.get(BulletCaliber._no_4_pellet, BulletType.LEAD)), st(LEAD, 1));
        run(te, 40, 2);
        int pellets = 0;
        // Output slots 2 to 5 hold 64 each, 256 in all; the other 223 of the 479 must be item
        // entities in the world.
        for (int i = 2; i < 6; i++) pellets += slot(te, i).func_190916_E();
        assertEquals(256, pellets);
        // Adds every dropped stack of the pellet item found among the world's loaded entities to
        // the slot total.
        for (Entity e : world.field_72996_f) {
            if (e instanceof EntityItem && ((EntityItem) e).func_92059_d().func_77973_b() == pellet) pellets += ((EntityItem) e).func_92059_d().func_190916_E();
        }
        assertEquals(479, pellets);
    }

    @Test
    void j25CuppingPress() {
        MachineTileEntity te = load(place(NewMachines.CUPPING_PRESS), pattern(o -> o instanceof Casing && ((Casing) o).getShape() == CasingShape._9mm_Luger), st(BRASS, 1));
        ItemStack casings = run(te, 40, 2);
        assertEquals(casing(CasingShape._9mm_Luger).func_77973_b(), casings.func_77973_b());
        // The count comes from the shape's own getAmtProduced.
        assertEquals(CasingShape._9mm_Luger.getAmtProduced(), casings.func_190916_E());
        assertEquals("Brass", GunPart.getMaterial(casings));

        // With no pattern in slot 0, two steel alone make four cans.
        te = load(place(NewMachines.CUPPING_PRESS), null, st(STEEL, 2));
        assertTrue(ItemStack.func_77989_b(st(Machines.cannedFood, 4), run(te, 40, 2)));
        // 61 cans plus four more would be 65, past a stack of 64, so the press must wait rather
        // than start.
        te.getInventory().setStackInSlot(2, st(Machines.cannedFood, 61));
        idle(te, 1, 1); // four more cans do not fit: it waits

        idle(load(place(NewMachines.CUPPING_PRESS), null, st(FLINT, 1)), 1, 1);

        // plates kept as metadata: each gives its own material, at any wear of the pattern
        ItemStack worn = pattern(o -> o instanceof Casing && ((Casing) o).getShape() == CasingShape._9mm_Luger);
        // Damage 5 leaves the pattern worn but whole; each plate metadata must still give its own
        // material.
        worn.func_77964_b(5);
        assertEquals("Iron", GunPart.getMaterial(run(load(place(NewMachines.CUPPING_PRESS), worn, new ItemStack(PLATES, 1, 1)), 40, 2)));
        assertEquals("Lead", GunPart.getMaterial(run(load(place(NewMachines.CUPPING_PRESS), worn, new ItemStack(PLATES, 1, 0)), 40, 2)));
    }

    @Test
    void j26StampAndJacketer() {
        // With no pattern, the stamp turns one copper into an electrode in 100 ticks, and the
        // jacket below takes its material.
        ItemStack electrode = run(load(place(NewMachines.STAMP), null, st(COPPER, 1)), 100, 2);
        assertEquals(Tools.ELECTRODE.getItem(), electrode.func_77973_b());
        assertEquals("Copper", GunPart.getMaterial(electrode));

        // A copy is loaded so the original electrode stays whole for the casing check. Two bullets
        // go in, one jacketed bullet comes out, one is left, and the electrode wears by 1.
        MachineTileEntity te = load(place(NewMachines.ELECTROPLATER), electrode.func_77946_l(), bullet(BulletCaliber._9MM, BulletType.LEAD, 2));
        ItemStack jacketed = run(te, 100, 2);
        assertEquals(Bullets.get(BulletCaliber._9MM, BulletType.LEAD).getItem(), jacketed.func_77973_b());
        assertEquals(1, jacketed.func_190916_E());
        // The jacket tag holds the electrode's ore name.
        assertEquals("ingotCopper", tag(jacketed).func_74779_i("jacket"));
        assertEquals(1, slot(te, 1).func_190916_E());
        assertEquals(1, slot(te, 0).func_77952_i());

        // A casing in the input slot is not a bullet, so nothing is jacketed.
        idle(load(place(NewMachines.ELECTROPLATER), electrode.func_77946_l(), casing(CasingShape._9mm_Luger)), 1, 1);
    }

    @Test
    void j27PenetratorPress() {
        ItemStack pen = st(penetrator().getItem(), 3);
        // setMaterial takes the ore name, while the press writes the short name Lead into the
        // bullet's penetrator tag.
        GunPart.setMaterial(pen, "ingotLead");
        MachineTileEntity te = load(place(NewMachines.PENETRATOR_PRESS), pen, bullet(BulletCaliber._9MM, BulletType.LEAD, 1));
        ItemStack out = run(te, 20, 2);
        assertEquals(Bullets.get(BulletCaliber._9MM, BulletType.LEAD).getItem(), out.func_77973_b());
        assertEquals("Lead", tag(out).func_74775_l("penetrator").func_74779_i("material"));
        // The penetrator type is stored as the ordinal of its shape.
        assertEquals(penetrator().getShape().ordinal(), tag(out).func_74775_l("penetrator").func_74762_e("type"));
        assertEquals(2, slot(te, 0).func_190916_E());
        // A remainder of 1 means the whole lead stack was refused: slot 0 takes penetrators only.
        assertEquals(1, te.getInventory().insertItem(0, st(LEAD, 1), false).func_190916_E()); // penetrators only
    }

    @Test
    void j28CartridgeAssembler() {
        // Slot 0 holds the die, 1 the bullet, 2 the casing and 3 three grains of powder; the round
        // comes out in slot 10.
        MachineTileEntity te = load(place(NewMachines.RELOADING_BENCH), die(), bullet(BulletCaliber._9MM, BulletType.LEAD, 1),
                casing(CasingShape._9mm_Luger), st(Bullets.PISTOL_POWDER.itemgrain, 3));
        MachineGuiHandler.CHANNEL.sendToServer(new MachineTextPacket(te.func_174877_v(), 0, "Test"));
        ItemStack round = run(te, 40, 10);
        assertEquals(1, round.func_190916_E());
        assertEquals("Test", tag(round).func_74779_i("cartridge_name"));
        assertFalse(tag(round).func_74764_b("primer"));
        assertEquals(1, tag(round).func_74762_e("bullets"));
        // One grain is used: amt reads 1 and slot 3 falls from 3 to 2, while epg copies the
        // powder's energy.
        assertEquals(1f, tag(round).func_74775_l("powder").func_74760_g("amt"), 1e-6);
        assertEquals(Bullets.PISTOL_POWDER.getEnergy(), tag(round).func_74775_l("powder").func_74760_g("epg"), 1e-3);
        assertEquals(2, slot(te, 3).func_190916_E());
        assertEquals(1, slot(te, 0).func_77952_i());

        // The unprimed round goes through a bench with no die and a primed cup, which sets primer
        // to 0.02 and keeps the name.
        te = load(place(NewMachines.RELOADING_BENCH), null, round.func_77946_l(), st(Bullets.nonCorosivePrimer.primedCup, 1));
        ItemStack primed = run(te, 40, 10);
        assertEquals(0.02f, tag(primed).func_74760_g("primer"), 1e-6);
        assertEquals("Test", tag(primed).func_74779_i("cartridge_name"));

        // a 12 ga shell (hull wad in a brass case) takes one buckshot from each of the other eight slots
        te = load(place(NewMachines.RELOADING_BENCH), die(), bullet(BulletCaliber._12_gauge_hull, BulletType.WAD, 1),
                casing(CasingShape._12_gauge_brass), st(Bullets.PISTOL_POWDER.itemgrain, 1));
        // Slot 0 holds the die, slot 1 the hull-in-brass round copied from the first bench, and
        // slots 2 to 9 two buckshot each.
        ItemStack[] shot = new ItemStack[10];
        shot[0] = die();
        shot[1] = run(te, 40, 10).func_77946_l();
        for (int i = 2; i < 10; i++) shot[i] = bullet(BulletCaliber._00_buckshot, BulletType.LEAD, 2);
        te = load(place(NewMachines.RELOADING_BENCH), shot);
        ItemStack shell = run(te, 40, 10);
        // bulletList is read as a list of compound tags, type 10. Its nine entries are the hull
        // wad plus one buckshot from each of the eight slots, and each of those slots is left with
        // 1.
        assertEquals(9, tag(shell).func_74762_e("bullets"));
        assertEquals(9, tag(shell).func_150295_c("bulletList", 10).func_74745_c());
        for (int i = 2; i < 10; i++) assertEquals(1, slot(te, i).func_190916_E());

        // a 9 mm bullet does not fit a 5.56 case
        idle(load(place(NewMachines.RELOADING_BENCH), die(), bullet(BulletCaliber._9MM, BulletType.LEAD, 1),
                casing(CasingShape._556x45), st(Bullets.PISTOL_POWDER.item, 1)), 1, 1);
    }

    /**
     * Places m, fills it from a water bucket if asked, loads the pattern and one material, and
     * runs 200 ticks to slot out. The expected condition is base durability times the material's
     * durability modifier times factor, and both maximum and current condition must equal it, so
     * the part leaves new. With water the tank must end at 990, which is 10 drawn from the
     * bucket's 1000.
     */
    static ItemStack part(Machine m, ItemStack pattern, Item material, boolean water, String maker, float factor, int out) {
        MachineTileEntity te = place(m);
        if (water) click(te, st(Items.field_151131_as, 1));
        ItemStack part = run(load(te, pattern, st(material, 1)), 200, out);
        // The part the pattern makes, read from the pattern item, supplies the expected item and
        // base durability.
        GunPart made = (GunPart) ((PaternItem<?>) pattern.func_77973_b()).getPart();
        assertEquals(made.getItem(), part.func_77973_b());
        assertEquals(maker, GunPart.getMadeBy(part));
        float max = made.getBaseDurability() * ColorMaterialManager.getMaterialDetails(GunPart.getMaterial(part)).getDurabilityMod() * factor;
        assertEquals(max, GunPart.getMaxCondition(part), 1e-3, maker);
        assertEquals(max, GunPart.getCondition(part), 1e-3, maker);
        if (water) assertEquals(990, te.getTanks().get(0).getFluidAmount());
        return part;
    }

    @Test
    void j29PartMakers() {
        // Only the lathe and the CNC are given water, and the primitive bench is read from output
        // slot 5.
        part(NewMachines.STAMP, partPattern(g -> g.hasFunction(PartFunction.STAMPABLE)), IRON, false, "STAMPED", 0.8f, 2);
        part(NewMachines.LATHE, partPattern(g -> g.getType() == PartType.BARREL), IRON, true, "LATHE", 1.05f, 2);
        assertEquals("Iron", GunPart.getMaterial(part(NewMachines.CNC, partPattern(g -> g.getType() == PartType.BOLT), IRON, true, "CNC", 1.2f, 2)));
        // The trigger must come out as Gold, so the CNC keeps the material of the ingot it is fed.
        assertEquals("Gold", GunPart.getMaterial(part(NewMachines.CNC, partPattern(g -> g == Parts.MOSIN_TRIGGER), Items.field_151043_k, true, "CNC", 1.2f, 2)));
        part(NewMachines.PLASTIC_MOLDER, partPattern(g -> g.getType() == PartType.BOLT), Items.field_151034_e, false, "IM", 1.3f, 2);
        part(NewMachines.WOOD_WORKBENCH, partPattern(g -> g.getType() == PartType.STOCK), Item.func_150898_a(Blocks.field_150364_r), false, "CARVED", 1.3f, 2);
        part(NewMachines.PRIMITIVE_WORKBENCH, partPattern(g -> g.hasFunction(PartFunction.PRIMITIVE)), IRON, false, "CRUDE", 0.5f, 5);

        MachineTileEntity cnc = place(NewMachines.CNC);
        click(cnc, st(Items.field_151131_as, 1));
        // With water and no pattern, one iron becomes a stack found under the ore name
        // chasis30mmIron.
        ItemStack chassis = run(load(cnc, null, st(IRON, 1)), 200, 2);
        assertTrue(OreDictionary.containsMatch(false, OreDictionary.getOres("chasis30mmIron"), chassis));

        // Without the water click, the same load leaves the iron in slot 1.
        idle(load(place(NewMachines.CNC), null, st(IRON, 1)), 1, 1); // no water, no chassis
    }

    static ItemStack bolt(String material) {
        // A bare bolt item with only its material set; it is the input for the coating runs below.
        ItemStack part = st(((GunPart) ((PaternItem<?>) partPattern(g -> g.getType() == PartType.BOLT).func_77973_b()).getPart()).getItem(), 1);
        GunPart.setMaterial(part, material);
        return part;
    }

    @Test
    void j30Mixer() {
        MachineTileEntity te = place(NewMachines.MIXER);
        click(te, st(Items.field_151131_as, 1));
        // Water coats an iron bolt as Rust in output slot 4, keeps its material, and lowers tank 0
        // from 1000 to 900.
        ItemStack rust = run(load(te, bolt("ingotIron")), 40, 4);
        assertEquals("Rust", tag(rust).func_74779_i("coating"));
        assertEquals("Iron", GunPart.getMaterial(rust));
        assertEquals(900, te.getTanks().get(0).getFluidAmount());

        te = place(NewMachines.MIXER);
        click(te, st(Items.field_151129_at, 1));
        // The bucket item used here coats a steel bolt as Blued, and tank 0 ends at 980.
        assertEquals("Blued", tag(run(load(te, bolt("ingotSteel")), 40, 4)).func_74779_i("coating"));
        assertEquals(980, te.getTanks().get(0).getFluidAmount());

        // Three propellant and the dust make four rifle powder and empty slot 0, while seven make
        // eight pistol powder, so the amount of propellant changes which powder comes out.
        te = load(place(NewMachines.MIXER), st(Machines.SMOKELESS_PROPELLANT, 3), ore("dustSodiumBicarbonate"));
        assertTrue(ItemStack.func_77989_b(st(Bullets.RIFLE_POWDER.item, 4), run(te, 40, 4)));
        assertTrue(slot(te, 0).func_190926_b());
        te = load(place(NewMachines.MIXER), st(Machines.SMOKELESS_PROPELLANT, 7), ore("dustSodiumBicarbonate"));
        assertTrue(ItemStack.func_77989_b(st(Bullets.PISTOL_POWDER.item, 8), run(te, 40, 4)));
        // The stibnite dust in slot 0 and barium nitrate in slot 1 give two priming compound.
        te = load(place(NewMachines.MIXER), ore("dustStibnite"), st(Bullets.barium_nitrate, 1));
        assertTrue(ItemStack.func_77989_b(st(Bullets.priming_compound, 2), run(te, 40, 4)));

        te = place(NewMachines.MIXER);
        click(te, st(Items.field_151131_as, 1));
        idle(load(te, bolt("ingotGold")), 0, 1); // gold does not rust

        te = load(place(NewMachines.MIXER), st(Items.field_151055_y, 1), st(Items.field_151055_y, 1), st(Items.field_151055_y, 1), st(Items.field_151055_y, 1));
        // Sulfur dioxide goes in through the east face and sulfuric acid through the west,
        // alongside the four sticks in slots 0 to 3.
        te.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, EnumFacing.EAST).fill(new FluidStack(References.SULFURDIOXIDE, 100), true);
        te.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, EnumFacing.WEST).fill(new FluidStack(References.SULFURICACID, 100), true);
        assertEquals(Machines.CELULOCE, run(te, 40, 4).func_77973_b()); // four vanilla sticks are stickWood
    }

    @Test
    void j31Canner() {
        MachineTileEntity te = load(place(NewMachines.CANNER), st(STEEL, 1), ore("dustSodiumPerchlorate"));
        // One steel and the perchlorate dust make 40 corrosive primer cups after 500 ticks, the
        // longest run in this class.
        assertTrue(ItemStack.func_77989_b(st(Bullets.CorosivePrimer.primedCup, 40), run(te, 500, 2)));

        te = place(NewMachines.CANNER);
        // 1000 oil goes in through the east face, and one can takes 100 of it.
        te.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, EnumFacing.EAST).fill(new FluidStack(References.OIL, 1000), true);
        assertEquals(Tools.NOTCHS_NO_9.getItem(), run(load(te, st(Machines.cannedFood, 1)), 40, 2).func_77973_b());
        assertEquals(900, te.getTanks().get(0).getFluidAmount());

        // The input stack with metadata 4 maps to PAINTS entry 4.
        te = load(place(NewMachines.CANNER), st(Machines.cannedFood, 1), new ItemStack(Items.field_151100_aR, 1, 4));
        assertEquals(Tools.PAINTS.get(4).getItem(), run(te, 40, 2).func_77973_b());

        // Two cans and one item give one sealed, unopened can holding that item; only one can is
        // used.
        te = load(place(NewMachines.CANNER), st(Machines.cannedFood, 2), st(Items.field_151168_bH, 1));
        ItemStack sealed = run(te, 40, 2);
        assertEquals(Items.field_151168_bH, Can.getContents(sealed));
        assertFalse(Can.isOpened(sealed));
        assertEquals(1, slot(te, 0).func_190916_E());

        // Flint cannot be canned, so the single can in slot 0 stays.
        idle(load(place(NewMachines.CANNER), st(Machines.cannedFood, 1), st(FLINT, 1)), 0, 1);
    }
}
