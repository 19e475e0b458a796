/*
 * Builds an AK-74M from loose parts through the modification menu and checks where the parts end
 * up. give puts the same stacks in the server and client inventories, with a 5.45x39 round in the
 * off hand. openMenu sneak-right-clicks the held receiver. choose draws a frame, clicks the slot
 * at a path of item-handler indices, clicks the matching popup entry and ticks twice so the server
 * applies the change. in and same read the result back from the held stack. The second test covers
 * the conditions for opening the menu and which stacks a slot takes.
 */
package com.zaltabex.gunmod.client.modmenu;

import static org.junit.jupiter.api.Assertions.*;

import com.zaltabex.gunmod.GameFixture;
import com.zaltabex.gunmod.api.guns.bullet.CasingShape;
import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.common.guns.Parts;
import com.zaltabex.gunmod.common.guns.bullet.Bullets;
import com.zaltabex.gunmod.common.guns.bullet.Cartridge;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.gunmod.common.modmenu.ModificationContainer;
import com.zaltabex.machinelib.client.gui.GuiComponent;
import com.zaltabex.machinelib.client.gui.GuiItem;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraftforge.items.CapabilityItemHandler;
import org.junit.jupiter.api.Test;

class AssemblyTest {
    /**
     * Returns the first stack the item adds to the list for the given creative tab.
     */
    static ItemStack creative(Item item) {
        NonNullList<ItemStack> items = NonNullList.func_191196_a();
        item.func_150895_a(CreativeTabs.field_78037_j, items);
        return items.get(0);
    }

    /**
     * Uses the first cartridge with that casing shape and sets its stack size to count; if none
     * matches, the test fails with an AssertionError.
     */
    static ItemStack cartridge(CasingShape shape, int count) {
        for (Cartridge c : Bullets.CARTRIDGE)
            if (c.getCasing().getShape() == shape) {
                ItemStack s = creative(c.getItem()).func_77946_l();
                s.func_190920_e(count);
                return s;
            }
        throw new AssertionError();
    }

    @SuppressWarnings("unchecked")
    static List<GuiItem> children(GuiComponent c) throws Exception {
        Field f = GuiComponent.class.getDeclaredField("children");
        f.setAccessible(true);
        return (List<GuiItem>) f.get(c);
    }

    /**
     * A slot's adr field holds its path, which offered compares with the list of indices passed
     * in.
     */
    static Object route(GuiItem slot) throws Exception {
        Field f = slot.getClass().getDeclaredField("adr");
        f.setAccessible(true);
        return f.get(slot);
    }

    /** One frame, then a click on the slot at that path; returns what the popup offers. */
    static List<GuiItem> offered(ModGui gui, Integer... path) throws Exception {
        gui.func_73863_a(0, 0, 0);
        GuiItem slot = null;
        for (GuiItem s : children(gui.slotContainer)) if (route(s).equals(Arrays.asList(path))) slot = s;
        assertNotNull(slot, "no slot " + Arrays.toString(path));
        // The click adds bg's origin to the slot's offset plus 1, so it lands just inside the
        // slot's top-left corner.
        gui.func_73864_a(gui.bg.x + slot.x + 1, gui.bg.y + slot.y + 1, 0);
        return children((GuiComponent) gui.popup);
    }

    /** Picks the popup entry holding the stack; the server takes the ModGunPacket on the next tick. */
    static void choose(ModGui gui, ItemStack part, Integer... path) throws Exception {
        GuiItem entry = null;
        for (GuiItem e : offered(gui, path)) if (ItemStack.func_77989_b(e.getStack(), part)) entry = e;
        assertNotNull(entry, "not offered: " + part);
        GuiComponent popup = (GuiComponent) gui.popup;
        gui.func_73864_a(popup.x + entry.x + 1, popup.y + entry.y + 1, 0);
        GameFixture.tick(2);
    }

    static boolean isOffered(ModGui gui, ItemStack part, Integer... path) throws Exception {
        // Matches by item and part id only, so stack size and other tags do not matter here.
        for (GuiItem e : offered(gui, path)) if (same(e.getStack(), part)) return true;
        return false;
    }

    /** The same stacks in the server and the client inventory (slot 0 is the held part), as the game keeps them in step. */
    static void give(ItemStack... stacks) {
        for (EntityPlayer p : new EntityPlayer[] {GameFixture.player, GameFixture.clientPlayer}) {
            // The inventory is cleared first, so slot i holds stacks[i] and nothing from an
            // earlier test is left.
            p.field_71071_by.func_174888_l();
            for (int i = 0; i < stacks.length; i++) p.field_71071_by.func_70299_a(i, stacks[i].func_77946_l());
            // Every call also puts one 5.45x39 round in the off hand, which the menu needs in
            // order to open.
            p.func_184611_a(EnumHand.OFF_HAND, cartridge(CasingShape._545x39, 1));
        }
    }

    /** Sneak + right-click with the held part. */
    static EnumActionResult rightClick() {
        EntityPlayer p = GameFixture.player;
        return p.func_184614_ca().func_77973_b().func_77659_a(GameFixture.world, p, EnumHand.MAIN_HAND).func_188397_a();
    }

    static ModGui openMenu() {
        // Sneaking is switched on first, since the menu opens only for a sneaking player.
        GameFixture.player.func_70095_a(true);
        assertEquals(EnumActionResult.SUCCESS, rightClick());
        assertTrue(GameFixture.player.field_71070_bA instanceof ModificationContainer, String.valueOf(GameFixture.player.field_71070_bA));
        ModGui gui = (ModGui) Minecraft.func_71410_x().field_71462_r;
        GameFixture.tick(2);
        return gui;
    }

    static boolean same(ItemStack a, ItemStack b) {
        return a.func_77973_b() == b.func_77973_b() && GunPart.getId(a).equals(GunPart.getId(b));
    }

    static ItemStack in(ItemStack s, int... path) {
        // Each index steps one level down through the item-handler capability: in(held, 6, 2) is
        // slot 2 of the part in slot 6.
        for (int i : path) s = s.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).getStackInSlot(i);
        return s;
    }

    @Test
    void assemblesAnAk74mThroughTheModMenu() throws Exception {
        GameFixture.client();
        EntityPlayer p = GameFixture.player;
        ItemStack receiver = creative(Parts.AK74M.getItem());
        ItemStack trunion = creative(Parts.AK74_FRONT_TRUNION.getItem()), barrel = creative(Parts.AK74_BARREL.getItem());
        ItemStack bcg = creative(Parts.AK74_BCG.getItem()), trigger = creative(Parts.AK74_TRIGGER.getItem());
        ItemStack mag = creative(Parts.AK74_MAGAZINE.getItem()), mag2 = creative(Parts.AK74_MAGAZINE.getItem());
        ItemStack sgMag = creative(Parts.SG550_MAGAZINE.getItem());
        give(receiver, trunion, barrel, bcg, trigger, mag, mag2, sgMag);
        ModGui gui = openMenu();
        ItemStack held = p.func_184614_ca();

        // Path 6 is the trunion's slot on the receiver and path 6, 2 is the barrel's slot on that
        // trunion, so the trunion goes in first.
        choose(gui, trunion, 6);
        choose(gui, barrel, 6, 2);
        choose(gui, bcg, 9);
        choose(gui, trigger, 5);
        choose(gui, mag, 1);
        assertTrue(same(in(held, 6), trunion));
        assertTrue(same(in(held, 6, 2), barrel));
        assertTrue(same(in(held, 9), bcg));
        assertTrue(same(in(held, 5), trigger));
        assertTrue(same(in(held, 1), mag));
        // Slots 1 to 5 held the five parts just fitted, so each must now be empty; slot 0 is the
        // receiver itself.
        for (int i = 1; i <= 5; i++) assertTrue(p.field_71071_by.func_70301_a(i).func_190926_b(), "slot " + i);
        assertEquals(1, ItemGunPart.findMagazineSih(held).getIndex());
        // The share tag's handler entry names the barrel's id, and the menu's own stack shows the
        // barrel as well.
        assertTrue(held.func_77973_b().getNBTShareTag(held).func_74775_l("handler").toString().contains("ngm:ak-74_barrel"));
        assertTrue(same(in(gui.components.stack, 6, 2), barrel), "the menu shows the gun the server sent");

        // The SG-550 magazine is not offered for the magazine slot, and sent anyway it is refused.
        assertFalse(isOffered(gui, sgMag, 1));
        // clickStack sends the magazine even though it is not offered; it stays in slot 7, and the
        // old magazine stays fitted.
        gui.clickStack(sgMag);
        GameFixture.tick(2);
        assertTrue(same(in(held, 1), mag));
        assertTrue(same(p.field_71071_by.func_70301_a(7), sgMag));

        // A replaced part comes back.
        choose(gui, mag2, 1);
        assertTrue(same(in(held, 1), mag2));
        assertTrue(p.field_71071_by.func_70301_a(6).func_190926_b());
        List<ItemStack> back = new ArrayList<>();
        // Across all 36 slots exactly one must hold the first magazine again, so it came back
        // exactly once.
        for (int i = 0; i < 36; i++) if (same(p.field_71071_by.func_70301_a(i), mag)) back.add(p.field_71071_by.func_70301_a(i));
        assertEquals(1, back.size());
    }

    @Test
    void menuNeedsSneakAndACartridgeAndTakesOnlyWhatFits() throws Exception {
        GameFixture.client();
        EntityPlayer p = GameFixture.player;
        ItemStack barrel = creative(Parts.AK74_BARREL.getItem());
        give(barrel, cartridge(CasingShape._545x39, 5), cartridge(CasingShape._556x45, 5));
        // The open container is kept to show that neither failed attempt below replaces it.
        Object before = p.field_71070_bA;
        p.func_70095_a(false);
        assertEquals(EnumActionResult.FAIL, rightClick());
        p.func_70095_a(true);
        p.func_184611_a(EnumHand.OFF_HAND, ItemStack.field_190927_a);
        assertEquals(EnumActionResult.FAIL, rightClick());
        assertSame(before, p.field_71070_bA);
        give(barrel, cartridge(CasingShape._545x39, 5), cartridge(CasingShape._556x45, 5));
        ModGui gui = openMenu();
        ItemStack held = p.func_184614_ca();

        // The chamber takes 5.45x39 only, one round out of the stack.
        assertFalse(isOffered(gui, p.field_71071_by.func_70301_a(2), 0));
        // Sent anyway from the client's stack, the rounds are refused, and all 5 stay in slot 2.
        gui.clickStack(GameFixture.clientPlayer.field_71071_by.func_70301_a(2));
        GameFixture.tick(2);
        assertTrue(in(held, 0).func_190926_b());
        assertEquals(5, p.field_71071_by.func_70301_a(2).func_190916_E());
        // Of the five 5.45x39 rounds in slot 1, one goes into the chamber and four remain.
        choose(gui, GameFixture.clientPlayer.field_71071_by.func_70301_a(1), 0);
        assertEquals(4, p.field_71071_by.func_70301_a(1).func_190916_E());
        assertEquals(1, in(held, 0).func_190916_E());
        assertTrue(ItemStack.func_77970_a(in(held, 0), p.field_71071_by.func_70301_a(1)));

        // The empty entry takes the part out again.
        choose(gui, ItemStack.field_190927_a, 0);
        assertTrue(in(held, 0).func_190926_b());
        assertEquals(5, p.field_71071_by.func_70301_a(1).func_190916_E());
    }
}
