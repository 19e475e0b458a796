/*
 * Fires one real 5.45x39 lead bullet along +x through the client's bullet tracker into a row of
 * blocks: glass at x 5, stone at 12, glass at 16. It then checks both the flight and what the
 * server learns. fire picks the cartridge, takes its launch speed for the AK-74 barrel length,
 * adds the projectile and waits for it to die. serverHits then ticks the game so the client's hit
 * packets reach the server, and reads the BulletHits the server queued. launchSpeed carries the
 * speed from fire to the assertions.
 */
package com.zaltabex.gunmod.client.guns;

import static org.junit.jupiter.api.Assertions.*;

import com.zaltabex.gunmod.GameFixture;
import com.zaltabex.gunmod.GunMod;
import com.zaltabex.gunmod.api.guns.bullet.BulletCaliber;
import com.zaltabex.gunmod.api.guns.bullet.BulletType;
import com.zaltabex.gunmod.api.guns.bullet.CasingShape;
import com.zaltabex.gunmod.api.guns.parts.Barrel;
import com.zaltabex.gunmod.api.queing.IThingDoer;
import com.zaltabex.gunmod.client.thread.BulletTracker;
import com.zaltabex.gunmod.common.event.GMEventHandler;
import com.zaltabex.gunmod.common.guns.Parts;
import com.zaltabex.gunmod.common.guns.ProjectileData;
import com.zaltabex.gunmod.common.guns.bullet.BulletData;
import com.zaltabex.gunmod.common.guns.bullet.BulletHit;
import com.zaltabex.gunmod.common.guns.bullet.Bullets;
import com.zaltabex.gunmod.common.guns.bullet.Cartridge;
import com.zaltabex.gunmod.common.guns.bullet.CartridgeDetails;
import com.zaltabex.machinelib.common.util.Vec3dML;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.Test;

public class FlightTest {
    static float launchSpeed;

    /** Fires one projectile of a 5.45x39 round from (0.5, 64.5, 0.5) along +x for the holder, as GunItemHandler does. */
    public static BulletObject fire(UUID holder) throws InterruptedException {
        GameFixture.client();
        Cartridge ak = null;
        // The loop keeps the last cartridge that matches casing shape, caliber and lead type.
        for (Cartridge c : Bullets.CARTRIDGE)
            if (c.getCasing().getShape() == CasingShape._545x39 && c.getBullet().getCaliber() == BulletCaliber._545
                    && c.getBullet().getType() == BulletType.LEAD) ak = c;
        NonNullList<ItemStack> items = NonNullList.func_191196_a();
        ak.getItem().func_150895_a(CreativeTabs.field_78037_j, items);
        // The barrel length is passed in, so the launch speed read two lines down belongs to this
        // barrel.
        CartridgeDetails d = new CartridgeDetails(items.get(0), ((Barrel) Parts.AK74_BARREL).getLength());
        BulletData data = d.getBulletData().get(0);
        launchSpeed = d.getVelocity();
        // Motion is purely along +x, so any negative y seen later comes from the flight itself.
        Vec3dML motion = new Vec3dML(launchSpeed, 0, 0);
        BulletObject b;
        // The add and the read of the last element both hold the list's monitor, so code that
        // changes the list under the same monitor cannot slip in between them.
        synchronized (BulletTracker.bullets) {
            GunMod.proxy.addBullet(new ProjectileData(GameFixture.clientWorld, data.getWeight(), new Vec3dML(0.5, 64.5, 0.5),
                    data, holder, motion));
            b = BulletTracker.bullets.get(BulletTracker.bullets.size() - 1);
        }
        // The bullet is advanced off this thread, so it is polled: up to 2000 waits of 5 ms, about
        // 10 seconds, before the assertion below fails.
        for (int i = 0; i < 2000 && !b.isDead(); i++) Thread.sleep(5);
        assertTrue(b.isDead());
        return b;
    }

    /** Runs one game tick: the client sends its queued HitPackets; returns the hits the server queued. */
    public static List<BulletHit> serverHits() {
        GameFixture.tick(1);
        List<BulletHit> hits = new ArrayList<>();
        // The server's queue is read between the two ticks, after the first tick has delivered the
        // packets; only BulletHit entries are kept.
        for (IThingDoer t : GMEventHandler.getThingsToDoServer()) if (t instanceof BulletHit) hits.add((BulletHit) t);
        GameFixture.tick(1);
        return hits;
    }

    @Test
    void bulletSlowsDropsPassesGlassAndStopsInStone() throws Exception {
        GameFixture.client();
        GameFixture.clientWorld.func_175656_a(new BlockPos(5, 64, 0), Blocks.field_150359_w.func_176223_P());
        GameFixture.clientWorld.func_175656_a(new BlockPos(12, 64, 0), Blocks.field_150348_b.func_176223_P());
        GameFixture.clientWorld.func_175656_a(new BlockPos(16, 64, 0), Blocks.field_150359_w.func_176223_P());
        BulletObject b = fire(GameFixture.clientPlayer.getPersistentID());

        assertTrue(launchSpeed > 300 && b.getMotion().length() < launchSpeed, "slowed from " + launchSpeed);
        assertTrue(b.getMotion().y < 0, "dropped");
        // Fired from x 0.5 along +x, the bullet meets the stone block's near face at x 12.0, which
        // is where it must stop.
        assertEquals(12.0, b.getHitPosition().x, 1e-6, "stopped on the stone face");
        List<BulletHit> hits = serverHits();
        List<BlockPos> blocks = new ArrayList<>();
        for (BulletHit h : hits) {
            blocks.add(h.getHitBlock());
            assertNull(h.getEntityHit());
            assertEquals(Bullets.get(BulletCaliber._545, BulletType.LEAD).getId(), h.getBulletId());
        }
        assertTrue(blocks.contains(new BlockPos(5, 64, 0)), "hit the glass " + blocks);
        assertTrue(blocks.contains(new BlockPos(12, 64, 0)), "hit the stone " + blocks);
        // The stone stops the bullet, so the glass at x 16 gets no hit.
        assertFalse(blocks.contains(new BlockPos(16, 64, 0)), "nothing behind the stone " + blocks);
    }
}
