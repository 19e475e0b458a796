/*
 * Test helpers that build gun item stacks by inserting part stacks into each parent's item-handler
 * capability, fill magazines with cartridges from the creative listing, and put stacks into both
 * players' hands. The gun builders nest attach calls and use each returned stack as the parent of
 * its sub-parts. Because attach returns the stack actually held in the slot, sub-parts go into the
 * stored part and not into the stack that was passed in. press and play drive the client input
 * path, and the game, tick by tick.
 */
package com.zaltabex.gunmod;

import com.zaltabex.gunmod.api.guns.bullet.CasingShape;
import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.common.guns.ComponentLayout;
import com.zaltabex.gunmod.common.guns.Parts;
import com.zaltabex.gunmod.common.guns.bullet.Bullets;
import com.zaltabex.gunmod.common.guns.bullet.Cartridge;
import com.zaltabex.gunmod.common.items.parts.ItemMagazine;

import com.zaltabex.gunmod.client.ClientProxy;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

/** Builds guns the way the game does: part stacks put into their parents' attachment inventories. */
public final class TestGuns {
    private TestGuns() {
    }

    /** A part stack as the game creates it. */
    public static ItemStack part(GunPart p) {
        return p.getItem().func_190903_i();
    }

    /** Puts a new part into the first empty slot of parent that takes it; returns it as held there. */
    public static ItemStack attach(ItemStack parent, GunPart p) {
        return attach(parent, part(p));
    }

    public static ItemStack attach(ItemStack parent, ItemStack s) {
        // Slots are tried in index order, so the first empty slot that accepts the part wins; that
        // is why call order in the builders can decide which slot a part lands in.
        IItemHandler h = parent.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        for (int i = 0; i < h.getSlots(); i++) {
            // A slot is used only if it is empty and a simulated insert takes the whole stack,
            // leaving an empty remainder; only then is the real insert done.
            if (h.getStackInSlot(i).func_190926_b() && h.insertItem(i, s, true).func_190926_b()) {
                h.insertItem(i, s, false);
                // Returns what the handler now holds in the slot rather than s, so later attaches
                // nest into the stored stack.
                return h.getStackInSlot(i);
            }
        }
        // A part that fits no slot fails the test at once, naming the item.
        throw new AssertionError("no slot for " + s.func_77973_b());
    }

    /** One creative cartridge of the shape, count n. */
    public static ItemStack cartridges(CasingShape shape, int n) {
        // Cartridges are scanned in Bullets.CARTRIDGE order. The first one whose casing has the
        // shape and whose creative listing yields at least one stack is used, with its count set
        // to n.
        for (Cartridge c : Bullets.CARTRIDGE) {
            if (c.getCasing().getShape() == shape) {
                NonNullList<ItemStack> l = NonNullList.func_191196_a();
                c.getItem().func_150895_a(CreativeTabs.field_78037_j, l);
                if (!l.isEmpty()) {
                    ItemStack s = l.get(0);
                    s.func_190920_e(n);
                    return s;
                }
            }
        }
        throw new AssertionError("no cartridge " + shape);
    }

    public static ItemStack magazine(GunPart mag, CasingShape shape, int rounds) {
        ItemStack m = part(mag);
        // One cartridge per insertBullet call; zero rounds gives an empty magazine.
        for (int i = 0; i < rounds; i++) ItemMagazine.insertBullet(m, cartridges(shape, 1));
        return m;
    }

    /** AK-74M with a magazine (or none) and the chamber filled (or not). */
    public static ItemStack ak74m(ItemStack mag, boolean chambered) {
        ItemStack rec = part(Parts.AK74M);
        attach(rec, Parts.AK74M_DUST_COVER);
        if (mag != null) attach(rec, mag);
        attach(rec, Parts.AK74_GRIP);
        // The inner attach returns the stored rear trunnion, which then takes the stock.
        attach(attach(rec, Parts.AK74_REAR_TRUNION), Parts.AK74_FOLDING_STOCK);
        attach(rec, Parts.AK74_TRIGGER_GUARD);
        attach(rec, Parts.AK74_TRIGGER);
        // The stored front trunnion is kept as the parent for the handguard, rear sight and
        // barrel.
        ItemStack trunion = attach(rec, Parts.AK74_FRONT_TRUNION);
        attach(rec, Parts.AK74_SELECTOR);
        attach(attach(rec, Parts.AK74_RECOIL_SPRING_GUIDE), Parts.AK74_RECOIL_SPRING);
        attach(attach(rec, Parts.AK74_BCG), Parts.AK74_BOLT);
        attach(trunion, Parts.AK74_LOWER_HANDGUARD);
        attach(trunion, Parts.AK74_REAR_SIGHT);
        ItemStack barrel = attach(trunion, Parts.AK74_BARREL);
        // The chamber round goes into the barrel before the barrel's other sub-parts are attached.
        if (chambered) attach(barrel, cartridges(CasingShape._545x39, 1));
        attach(attach(attach(barrel, Parts.AK74_GAS_BLOCK), Parts.AK74_GAS_TUBE), Parts.AK74_UPPER_HANDGUARD);
        attach(barrel, Parts.AK74_FRONT_SIGHT);
        attach(barrel, Parts.AK74_FLASH_HIDER);
        return rec;
    }

    public static ItemStack makarov(ItemStack mag) {
        ItemStack rec = part(Parts.MAKAROV);
        attach(rec, Parts.MAKAROV_BARREL);
        ItemStack slide = attach(rec, Parts.MAKAROV_SLIDE);
        attach(slide, Parts.MAKAROV_RECOIL_SPRING);
        attach(slide, Parts.MAKAROV_FIRING_PIN);
        // The magazine is attached without a null check, so the caller must pass a magazine stack.
        attach(rec, mag);
        attach(rec, Parts.MAKAROV_GRIPS);
        attach(rec, Parts.MAKAROV_HAMMER);
        attach(rec, Parts.MAKAROV_TRIGGER);
        return rec;
    }

    /** Mosin-Nagant with its fixed magazine, empty. */
    public static ItemStack mosin() {
        ItemStack rec = part(Parts.MOSIN_ACTION);
        ItemStack barrel = attach(rec, Parts.MOSIN_BARREL);
        attach(barrel, Parts.MOSIN_REAR_SIGHT);
        attach(barrel, Parts.MOSIN_FRONT_SIGHT);
        // The magazine part goes in unloaded, so the rifle starts with no rounds.
        attach(rec, Parts.MOSIN_MAGAZINE);
        attach(attach(attach(rec, Parts.MOSIN_STOCK), Parts.MOSIN_STOCK_TOP), Parts.MOSIN_BARREL_BANDS);
        ItemStack carrier = attach(rec, Parts.MOSIN_BOLT_CARRIER);
        attach(carrier, Parts.MOSIN_BOLT);
        attach(attach(carrier, Parts.MOSIN_BOLT_COMP), Parts.MOSIN_FIRING_PIN);
        attach(carrier, Parts.MOSIN_BOLT_HANDLE);
        attach(rec, Parts.MOSIN_TRIGGER);
        return rec;
    }

    public static ItemStack get(ItemStack gun, PartType type) {
        // ComponentLayout looks up the part of that type anywhere in the assembled gun.
        return new ComponentLayout(gun).get(type);
    }

    /** Puts the stack in the server player's main hand and a copy in the client player's, as the slot sync would. */
    public static void hold(ItemStack gun) {
        // The server player holds the very stack passed in, so tests can read changes from it; the
        // client gets a copy.
        GameFixture.player.func_184611_a(EnumHand.MAIN_HAND, gun);
        // Skipped when only the server fixture has been booted.
        if (GameFixture.clientPlayer != null) syncClient();
    }

    /** Presses a mod key (a key-input event while it is down). */
    public static void press(int key) {
        // The key is down only while one input event is posted and is released right after, so
        // handlers see a single press.
        ClientProxy.keyBindings[key].setKeyDown(true);
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
        ClientProxy.keyBindings[key].setKeyDown(false);
    }

    /** Lets ms of wall-clock time pass while the game ticks (the input thread runs meanwhile). */
    public static void play(long ms) {
        // Ticks are tied to wall-clock time, so their number varies; each loop ticks once and then
        // sleeps 25 ms, which gives at most about 20 ticks for 500 ms.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            GameFixture.tick(1);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // The interrupt is rethrown unchecked, so a broken wait fails the test.
                throw new IllegalStateException(e);
            }
        }
    }

    public static void syncClient() {
        // Copies whatever the server player now holds into the client player's main hand, just as
        // a slot sync would.
        GameFixture.clientPlayer.func_184611_a(EnumHand.MAIN_HAND, GameFixture.player.func_184614_ca().func_77946_l());
    }
}
