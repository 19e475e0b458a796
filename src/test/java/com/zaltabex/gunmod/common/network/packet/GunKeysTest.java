/*
 * Exercises gun key bindings and network packets on a connected client and server. Tests build a
 * gun with TestGuns and hold it, then press key indexes through TestGuns.press or
 * ClientProxy.keyBindings. They tick so the server handles the packets on its next tick, then read
 * the result from the gun's NBT, GunState, the magazine, or entities in the world. Other tests
 * send CyclePacket, SpawnItemPacket and KeyPressPacket directly, one of them for a second player,
 * and run many world ticks to drain an LPVO battery.
 */
package com.zaltabex.gunmod.common.network.packet;

import static org.junit.jupiter.api.Assertions.*;

import com.zaltabex.gunmod.GameFixture;
import com.zaltabex.gunmod.TestGuns;
import com.zaltabex.gunmod.api.guns.BcgState;
import com.zaltabex.gunmod.api.guns.EnumCloseType;
import com.zaltabex.gunmod.api.guns.bullet.CasingShape;
import com.zaltabex.gunmod.api.guns.parts.DeviceMode;
import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.api.queing.SoundEffect;
import com.zaltabex.gunmod.api.tools.Tools;
import com.zaltabex.gunmod.client.ClientProxy;
import com.zaltabex.gunmod.client.EnumBind;
import com.zaltabex.gunmod.common.event.GMEventHandler;
import com.zaltabex.gunmod.common.guns.FireMode;
import com.zaltabex.gunmod.common.guns.GunState;
import com.zaltabex.gunmod.common.guns.Parts;
import com.zaltabex.gunmod.common.items.bullet.ItemCartridge;
import com.zaltabex.gunmod.common.items.parts.BatteryItem;
import com.zaltabex.gunmod.common.items.parts.ItemMagazine;
import com.zaltabex.gunmod.common.network.NetworkWrapper;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import org.junit.jupiter.api.Test;

/** Manual cycle (Y), fire mode / sight / reticle / zoom keys, zeroing keys, battery sights. */
class GunKeysTest {

    /** SG-550 with the SG-553 upper, a 30 mm mount and an LPVO holding a cr123 battery. */
    static ItemStack scopedGun(ItemStack[] lpvoOut) {
        // Attach order: upper and trigger onto the receiver, mount onto the upper, LPVO onto the
        // mount, and the battery onto the LPVO. Only the receiver is returned, so lpvoOut[0] gives
        // the caller the LPVO stack.
        ItemStack rec = TestGuns.part(Parts.SG550);
        ItemStack upper = TestGuns.attach(rec, Parts.SG553_UPPER);
        TestGuns.attach(rec, Parts.SG550_TRIGGER);
        ItemStack lpvo = TestGuns.attach(TestGuns.attach(upper, Parts._30MM_MOUNT), Parts.LPVO);
        TestGuns.attach(lpvo, new ItemStack(Tools.CR_123));
        lpvoOut[0] = lpvo;
        return rec;
    }

    static void holdKeyOneTick(int key) {
        // The binding is held for exactly one tick and then released, so it counts as down during
        // that tick only.
        ClientProxy.keyBindings[key].setKeyDown(true);
        GameFixture.tick(1);
        ClientProxy.keyBindings[key].setKeyDown(false);
    }

    static int cartridgesOnTheGround() {
        int n = 0;
        // Counts cartridge item entities, not rounds: a dropped stack of five counts as one.
        for (Entity e : GameFixture.world.func_72910_y())
            if (e instanceof EntityItem && ((EntityItem) e).func_92059_d().func_77973_b() instanceof ItemCartridge) n++;
        return n;
    }

    @Test
    void manualCycleEjectsTheChamberedRoundAndFeedsTheNext() {
        GameFixture.client();
        ItemStack gun = TestGuns.ak74m(TestGuns.magazine(Parts.AK74_MAGAZINE, CasingShape._545x39, 3), false);
        TestGuns.hold(gun);
        GameFixture.tick(2);
        // Key 5 and 30 ticks leave 2 rounds in the magazine and a closed bolt, so one round has
        // been fed into the chamber.
        TestGuns.press(5);
        GameFixture.tick(30);
        ItemStack mag = TestGuns.get(gun, PartType.MAGAZINE);
        assertEquals(2, ItemMagazine.getFilledAmount(mag));
        assertEquals(BcgState.CLOSED, new GunState(gun).boltState);

        // Baseline count, since cartridges dropped by earlier tests may still be lying in the
        // world.
        int before = cartridgesOnTheGround();
        TestGuns.syncClient();
        TestGuns.press(5); // open and close by hand: 2 x 25 ticks
        SoundEffect bolt = null;
        // Sixty ticks cover the 50 that the manual open and close take. Each tick scans
        // GMEventHandler.sounds for the bolt sound event and keeps the last one found.
        for (int i = 0; i < 60; i++) {
            GameFixture.tick(1);
            for (SoundEffect s : GMEventHandler.sounds) if (s.getEvent() == SoundEvents.field_187907_gg) bolt = s;
        }
        // Result: magazine goes from 2 to 1, the chamber holds the next round, and the ground
        // gains one cartridge entity.
        assertEquals(1, ItemMagazine.getFilledAmount(mag));
        assertFalse(TestGuns.get(gun, PartType.CHAMBER).func_190926_b());
        assertEquals(before + 1, cartridgesOnTheGround(), "the chambered round was ejected");
        assertNotNull(bolt);
        assertEquals(0.2f, bolt.getVolume(), "SoundEffect takes (volume, pitch) as its callers pass them");
        assertEquals(0.01f, bolt.getPitch());
        assertTrue(GMEventHandler.soundsToRemove.isEmpty() && GMEventHandler.thingsToRemoveServer.isEmpty(), "played sounds and done tasks are let go");
    }

    @Test
    void cyclePacketsOfTwoPlayersRunWithTheirOwnTimes() {
        GameFixture.client();
        ItemStack gun = TestGuns.ak74m(TestGuns.magazine(Parts.AK74_MAGAZINE, CasingShape._545x39, 3), false);
        TestGuns.hold(gun);
        // A second server player holds an AK74M built with a null magazine.
        EntityPlayerMP other = new EntityPlayerMP(GameFixture.world, "Other");
        GameFixture.world.func_72838_d(other);
        other.func_184611_a(EnumHand.MAIN_HAND, TestGuns.ak74m(null, false));
        NetworkWrapper.networkWrapper.sendToServer(new CyclePacket().close(1f, EnumCloseType.FORCE));
        // The open packet is sent between connect(other) and disconnect(other). The close packet
        // goes before them, and both are handled on one tick. The asserts require each packet to
        // act on its own sender's gun.
        SimpleNetworkWrapper.connect(other);
        NetworkWrapper.networkWrapper.sendToServer(new CyclePacket().open(1f, EnumCloseType.LOCK_OPEN));
        SimpleNetworkWrapper.disconnect(other);
        GameFixture.tick(1);
        GameFixture.world.func_72900_e(other);
        assertEquals(BcgState.CLOSED, new GunState(gun).boltState);
        assertFalse(TestGuns.get(gun, PartType.CHAMBER).func_190926_b(), "the bolt closed on a round");
        // The other player's bolt ends OPEN from the LOCK_OPEN packet, while the first gun closed
        // on a round.
        assertEquals(BcgState.OPEN, new GunState(other.func_184614_ca()).boltState);
    }

    @Test
    void spawnItemPacketDropsOnlyWhatThePlayerHas() {
        GameFixture.client();
        // With the inventory cleared, the first packet asks for a stack the player does not have.
        GameFixture.player.field_71071_by.func_174888_l();
        ItemStack ammo = TestGuns.cartridges(CasingShape._545x39, 5);
        int before = cartridgesOnTheGround();
        NetworkWrapper.networkWrapper.sendToServer(new SpawnItemPacket(ammo));
        GameFixture.tick(1);
        assertEquals(before, cartridgesOnTheGround(), "a stack the player does not have is not made");
        // Once a copy is in slot 3, the same packet drops exactly one item entity and empties slot
        // 3.
        GameFixture.player.field_71071_by.func_70299_a(3, ammo.func_77946_l());
        NetworkWrapper.networkWrapper.sendToServer(new SpawnItemPacket(ammo));
        GameFixture.tick(1);
        assertEquals(before + 1, cartridgesOnTheGround());
        assertTrue(GameFixture.player.field_71071_by.func_70301_a(3).func_190926_b(), "the dropped stack left the inventory");
    }

    @Test
    void keysChangeFireModeReticleZoomAndSight() {
        GameFixture.client();
        ItemStack[] lpvo = new ItemStack[1];
        ItemStack gun = scopedGun(lpvo);
        TestGuns.hold(gun);
        GameFixture.tick(2);
        // Key 13 sets the fireMode tag to 1, which GunState reads as FULL.
        TestGuns.press(13);
        GameFixture.tick(1); // the server takes key packets on its next tick
        assertEquals(1, gun.func_77978_p().func_74762_e("fireMode"));
        assertEquals(FireMode.FULL, new GunState(gun).fireMode);
        // Key 12 switches the LPVO ON; the battery attached in scopedGun goes with it.
        TestGuns.press(12);
        GameFixture.tick(1);
        assertEquals(DeviceMode.ON, GunPart.getMode(lpvo[0]));
        // A zoom of 0.2 sent straight as a packet is stored as the LPVO's zoom float.
        NetworkWrapper.networkWrapper.sendToServer(new KeyPressPacket(KeyEvents.ZOOM, 0.2f));
        GameFixture.tick(1);
        assertEquals(0.2f, lpvo[0].func_77978_p().func_74760_g("zoom"));
        // Key 11 moves the selectedSight tag from its start to 1.
        TestGuns.press(11);
        GameFixture.tick(1);
        assertEquals(1, gun.func_77978_p().func_74762_e("selectedSight"));
    }

    @Test
    void zoomKeyZoomsWithTheWheelAndLetsClicksThrough() {
        GameFixture.client();
        ItemStack[] lpvo = new ItemStack[1];
        TestGuns.hold(scopedGun(lpvo));
        GameFixture.tick(2);
        // With the zoom key held, both mouse events are posted before the key is released. The
        // button event must stay uncancelled, while the wheel event is cancelled and drives the
        // zoom.
        ClientProxy.keyBindings[EnumBind.ZOOM.index].setKeyDown(true);
        MouseEvent click = new MouseEvent(0);
        MinecraftForge.EVENT_BUS.post(click);
        MouseEvent wheel = new MouseEvent(-1, 120);
        MinecraftForge.EVENT_BUS.post(wheel);
        ClientProxy.keyBindings[EnumBind.ZOOM.index].setKeyDown(false);
        assertFalse(click.isCanceled(), "a click while zoom is held still reaches the game");
        assertTrue(wheel.isCanceled());
        GameFixture.tick(1); // the server takes the zoom packet on its next tick
        // One wheel event gives the same 0.2 zoom that the direct packet sets.
        assertEquals(0.2f, lpvo[0].func_77978_p().func_74760_g("zoom"));
    }

    @Test
    void zeroingKeysMoveElevationAndWindage() {
        GameFixture.client();
        ItemStack gun = scopedGun(new ItemStack[1]);
        TestGuns.hold(gun);
        holdKeyOneTick(8); // elevation down, sent in both tick phases
        holdKeyOneTick(10); // windage right
        GameFixture.tick(1); // the server takes the last packets on its next tick
        NBTTagCompound tag = gun.func_77978_p();
        // After one held tick each, elevation ends at −0.02 and windage at +0.02.
        assertEquals(-0.02f, tag.func_74760_g("elevation"), 1e-6);
        assertEquals(0.02f, tag.func_74760_g("windage"), 1e-6);
    }

    @Test
    void lpvoDrainsItsBatteryOverWorldTimeAndTurnsOffWhenEmpty() {
        GameFixture.client();
        ItemStack[] lpvo = new ItemStack[1];
        ItemStack gun = scopedGun(lpvo);
        TestGuns.hold(gun);
        GameFixture.tick(1);
        TestGuns.press(12); // switch on
        GameFixture.tick(1);
        ItemStack battery = GunPart.findImmediateChild(lpvo[0], PartType.BATTERY);
        // A fresh CR 123 battery starts at charge 1.
        assertEquals(1f, BatteryItem.getCharge(battery));
        // Each round runs 20000 world ticks, then right-clicks the gun; the loop stops early once
        // the LPVO is no longer ON. The first round must take the charge from 1 to 0.98. At a
        // steady 0.02 per round, 50 rounds would empty it, within the cap of 60.
        for (int use = 0; use < 60 && GunPart.getMode(lpvo[0]) == DeviceMode.ON; use++) {
            for (int t = 0; t < 20000; t++) GameFixture.world.func_72835_b();
            gun.func_77973_b().func_77659_a(GameFixture.world, GameFixture.player, EnumHand.MAIN_HAND);
            if (use == 0) assertEquals(0.98f, BatteryItem.getCharge(battery), 1e-4);
        }
        // The charge ends at exactly 0, and the empty battery has turned the LPVO OFF.
        assertEquals(0f, BatteryItem.getCharge(battery));
        assertEquals(DeviceMode.OFF, GunPart.getMode(lpvo[0]));
    }

    @Test
    void switchingTheLpvoOnChargesNothingForTheTimeItWasOff() {
        GameFixture.client();
        ItemStack[] lpvo = new ItemStack[1];
        ItemStack gun = scopedGun(lpvo);
        TestGuns.hold(gun);
        GameFixture.tick(1);
        gun.func_77973_b().func_77659_a(GameFixture.world, GameFixture.player, EnumHand.MAIN_HAND); // battery time, sight off
        // 20000 world ticks pass while the sight is off.
        for (int t = 0; t < 20000; t++) GameFixture.world.func_72835_b();
        TestGuns.press(12); // switch on
        GameFixture.tick(1);
        assertEquals(DeviceMode.ON, GunPart.getMode(lpvo[0]));
        // The charge is still 1 after switching on, so the time spent off was not charged.
        assertEquals(1f, BatteryItem.getCharge(GunPart.findImmediateChild(lpvo[0], PartType.BATTERY)));
    }
}
