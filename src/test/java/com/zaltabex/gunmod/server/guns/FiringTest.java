/*
 * Runs guns end to end through the game fixture: a gun is built and held, key 5 (Y) chambers a
 * round, and then the attack key is held while the game plays so that the client input pulls the
 * trigger and the server fires. The tests then check the rounds left in the magazine, the chamber,
 * the bolt state, barrel wear and dirt, and the bullets the client tracks. Each test starts with
 * GameFixture.client(), and the steps must keep their order: hold the gun, tick so its state
 * settles, press to chamber, wait out the cooldown, then hold attack.
 */
package com.zaltabex.gunmod.server.guns;

import static org.junit.jupiter.api.Assertions.*;

import com.zaltabex.gunmod.GameFixture;
import com.zaltabex.gunmod.TestGuns;
import com.zaltabex.gunmod.api.guns.BcgState;
import com.zaltabex.gunmod.api.guns.bullet.CasingShape;
import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.client.event.ClientEventHandler;
import com.zaltabex.gunmod.client.guns.BulletObject;
import com.zaltabex.gunmod.client.thread.BulletTracker;
import com.zaltabex.gunmod.common.guns.FireMode;
import com.zaltabex.gunmod.common.guns.GunState;
import com.zaltabex.gunmod.common.guns.Parts;
import com.zaltabex.gunmod.common.items.parts.ItemMagazine;
import com.zaltabex.gunmod.common.network.NetworkWrapper;
import com.zaltabex.gunmod.common.network.packet.TriggerPullPacket;
import com.zaltabex.gunmod.util.Vec2f;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FiringTest {

    /** Holds the attack key while the game ticks until done (at most 10 s), then ms longer; the input thread pulls the trigger. */
    static void holdAttack(BooleanSupplier done, long ms) throws InterruptedException {
        KeyBinding attack = Minecraft.func_71410_x().field_71474_y.field_74312_F;
        attack.setKeyDown(true);
        // Plays in 25 ms steps and checks done between them, so the key stays down at most about
        // one step past the condition, or 10 s; a done that never turns true ends the loop on time
        // rather than failing it.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) TestGuns.play(25);
        // The extra ms keeps the key down after done is met, which is what shows whether more
        // shots follow while the key stays held.
        TestGuns.play(ms);
        attack.setKeyDown(false);
        // Gives the game 150 ms after the release before the caller checks anything.
        TestGuns.play(150);
    }

    @Test
    void heldAttackFiresOneRoundPerPullInSemiAndKeepsFiringInFull() throws Exception {
        GameFixture.client();
        // A second player on the server, connected to the network, so a shot also sends it a
        // BulletPacket; with the shooter's own bullet, that gives the two new bullets checked
        // below.
        EntityPlayerMP watcher = new EntityPlayerMP(GameFixture.world, "Watcher");
        GameFixture.world.func_72838_d(watcher);
        SimpleNetworkWrapper.connect(watcher);
        SimpleNetworkWrapper.connect(GameFixture.player);
        // Five rounds are loaded; once the bolt closes on one, 4 are left in the magazine.
        ItemStack gun = TestGuns.ak74m(TestGuns.magazine(Parts.AK74_MAGAZINE, CasingShape._545x39, 5), false);
        TestGuns.hold(gun);
        GameFixture.tick(2);
        TestGuns.press(5); // Y: the bolt closes on the top round
        GameFixture.tick(30);
        ItemStack mag = TestGuns.get(gun, PartType.MAGAZINE);
        ItemStack barrel = TestGuns.get(gun, PartType.BARREL);
        assertEquals(4, ItemMagazine.getFilledAmount(mag));
        float condition = GunPart.getCondition(barrel);
        int flying = BulletTracker.bullets.size();
        TestGuns.play(1300); // the cycle's cooldown on the client

        // Done once a round leaves the magazine (4 to 3, the next one chambered), then 400 ms more
        // of holding; in SEMI no second round goes, so the count stays 3.
        holdAttack(() -> ItemMagazine.getFilledAmount(mag) < 4, 400);
        assertEquals(3, ItemMagazine.getFilledAmount(mag), "SEMI: one shot while held");
        assertFalse(TestGuns.get(gun, PartType.CHAMBER).func_190926_b(), "next round chambered");
        assertTrue(GunPart.getCondition(barrel) < condition);
        assertTrue(GunPart.getDirt(barrel) > 0);
        assertTrue(BulletTracker.bullets.size() >= flying + 2, "own bullet and the watcher's BulletPacket");

        TestGuns.press(13); // fire mode key
        GameFixture.tick(2);
        assertEquals(FireMode.FULL, new GunState(gun).fireMode);
        // Held until the magazine is empty: the 3 rounds go one after another, and the chamber
        // ends empty because nothing is left to feed.
        holdAttack(() -> ItemMagazine.getFilledAmount(mag) == 0, 200);
        assertEquals(0, ItemMagazine.getFilledAmount(mag), "FULL: fires while held");
        assertTrue(TestGuns.get(gun, PartType.CHAMBER).func_190926_b());
        assertTrue(GameFixture.clientPlayer.sentChatMessages.isEmpty(), "every clip played is in assets/ngm/");
        SimpleNetworkWrapper.disconnect(watcher);
    }

    @Test
    void lastRoundHoldsTheSlideOpen() throws Exception {
        GameFixture.client();
        // One round only: after chambering, the magazine is empty, so the single shot leaves
        // nothing to feed and the bolt must stay OPEN.
        ItemStack gun = TestGuns.makarov(TestGuns.magazine(Parts.MAKAROV_MAGAZINE, CasingShape._9x18_MAKAROV, 1));
        TestGuns.hold(gun);
        GameFixture.tick(2);
        TestGuns.press(5);
        GameFixture.tick(20);
        assertFalse(TestGuns.get(gun, PartType.CHAMBER).func_190926_b());
        TestGuns.play(600);
        // Done as soon as the chamber empties, that is, right after the shot.
        holdAttack(() -> TestGuns.get(gun, PartType.CHAMBER).func_190926_b(), 100);
        assertTrue(TestGuns.get(gun, PartType.CHAMBER).func_190926_b());
        assertEquals(BcgState.OPEN, new GunState(gun).boltState);
    }

    @Test
    void openBoltGunClosesOnTheTopRoundAndFires(@TempDir Path dir) throws Exception {
        GameFixture.client();
        Path file = dir.resolve("ob_mag.json");
        // A magazine part with the OPEN_BOLT function, fitting the AK74 and the 5.45x39 round, is
        // written as JSON to a temp folder and then loaded into Parts.
        Files.write(file, ("{\"version\": 0, \"type\": \"MAGAZINE\", \"registryname\": \"ob_mag\", \"compat\": \"AK74\","
                + " \"capacity\": 10, \"fits\": [\"_545x39\"], \"functions\": [\"OPEN_BOLT\"], \"anims\": {}}").getBytes("UTF-8"));
        Parts.loadFromJSON(dir.toString(), file.toString());
        GunPart openBoltMag = null;
        // The last part whose name contains ob_mag is used.
        for (GunPart p : Parts.PARTS) if (p.getName().contains("ob_mag")) openBoltMag = p;
        TestGuns.hold(TestGuns.ak74m(TestGuns.magazine(openBoltMag, CasingShape._545x39, 3), false));
        GameFixture.tick(2);
        TestGuns.press(5); // Y: the bolt of an open-bolt gun locks open
        TestGuns.play(1300);
        // A copy of the bullets already flying, so that only new ones count as the shot.
        List<BulletObject> before = new ArrayList<>(BulletTracker.bullets);
        boolean[] fired = {false};
        // the bolt closes on the top round (2 s), then it fires (1 s); each frame the renderer advances the clips
        holdAttack(() -> {
            ClientEventHandler.getOffset(() -> "frame", System.currentTimeMillis());
            // Walks the list under its own lock so that it is not read while it is being changed.
            synchronized (BulletTracker.bullets) {
                for (BulletObject b : BulletTracker.bullets) if (!before.contains(b)) fired[0] = true;
            }
            // fired is a one-element array so that the lambda can set it.
            return fired[0];
        }, 0);
        assertTrue(fired[0], "the open-bolt gun fired");
    }

    @Test
    void triggerPullAfterTheGunLeftTheHandIsIgnored() {
        GameFixture.client();
        TestGuns.hold(TestGuns.ak74m(TestGuns.magazine(Parts.AK74_MAGAZINE, CasingShape._545x39, 2), true));
        GameFixture.tick(2);
        // The trigger pull reaches the server, and then the held item is swapped for a bare
        // magazine before the tick that handles the pull.
        NetworkWrapper.networkWrapper.sendToServer(new TriggerPullPacket(new Vec2f(0, 0), 1L, true, true));
        ItemStack other = TestGuns.part(Parts.AK74_MAGAZINE);
        GameFixture.player.func_184611_a(EnumHand.MAIN_HAND, other);
        assertDoesNotThrow(() -> GameFixture.tick(1));
        // The pull must not write a gunstate tag onto the item now in the hand.
        assertFalse(other.func_77978_p().func_74764_b("gunstate"));
    }
}
