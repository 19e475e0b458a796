/*
 * Fires a bullet from the client and checks how the server damages a living entity that records
 * every hit. spawn removes earlier Zombies from both worlds, places a new one at the same spot in
 * each under one UUID, and ticks once. FlightTest.fire then shoots on behalf of a given player
 * UUID, and FlightTest.serverHits gives the resulting BulletHit list. The first test fires as the
 * client player and checks each recorded amount against base damage scaled by impact speed. The
 * second fires under a random UUID and expects block hits only, with no damage.
 */
package com.zaltabex.gunmod.common.guns.bullet;

import static org.junit.jupiter.api.Assertions.*;

import com.zaltabex.gunmod.GameFixture;
import com.zaltabex.gunmod.api.guns.bullet.BulletCaliber;
import com.zaltabex.gunmod.api.guns.bullet.BulletType;
import com.zaltabex.gunmod.client.guns.FlightTest;
import com.zaltabex.gunmod.common.entity.damagesource.BulletDamageSource;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Blocks;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import org.junit.jupiter.api.Test;

class DamageTest {
    /** A zombie-sized living entity; the client and server copies share one UUID, as in the game. */
    static class Zombie extends EntityLivingBase {
        /**
         * Kept in step with amounts: index i of both lists comes from the same damage call, and
         * the first test relies on that when it pairs them.
         */
        final List<DamageSource> sources = new ArrayList<>();
        final List<Float> amounts = new ArrayList<>();

        Zombie(World w, UUID id) {
            super(w);
            field_96093_i = id;
            func_70105_a(0.6F, 1.95F);
            func_70012_b(8, 64, 0.5, 0, 0);
            w.func_72838_d(this);
        }

        @Override
        public boolean func_70097_a(DamageSource source, float amount) {
            // Recording happens before the superclass call, so every damage attempt is logged
            // whatever the superclass then does with it.
            sources.add(source);
            amounts.add(amount);
            return super.func_70097_a(source, amount);
        }
    }

    /** A zombie at (8, 64, 0.5) in both worlds, a stone wall behind it, and the client's entity map refreshed. */
    static Zombie spawn(UUID id) {
        // Clearing Zombies from both worlds leaves only the new one to hit, and only its lists to
        // read.
        GameFixture.world.func_72910_y().removeIf(e -> e instanceof Zombie);
        GameFixture.clientWorld.func_72910_y().removeIf(e -> e instanceof Zombie);
        GameFixture.clientWorld.func_175656_a(new BlockPos(14, 64, 0), Blocks.field_150348_b.func_176223_P());
        Zombie server = new Zombie(GameFixture.world, id);
        new Zombie(GameFixture.clientWorld, id);
        GameFixture.tick(1);
        return server;
    }

    @Test
    void shotZombieTakesBulletDamageScaledBySpeed() throws Exception {
        GameFixture.client();
        UUID id = UUID.randomUUID();
        Zombie server = spawn(id);

        FlightTest.fire(GameFixture.clientPlayer.getPersistentID());
        List<BulletHit> hits = FlightTest.serverHits();
        // Entity hits are matched by the string form of the UUID, so the hit must name exactly
        // this zombie.
        assertTrue(hits.stream().anyMatch(h -> h.getEntityHit() != null && h.getEntityHit().id.equals(id.toString())), "HitPacket for the zombie");

        Bullet bullet = Bullets.get(BulletCaliber._545, BulletType.LEAD);
        assertFalse(server.amounts.isEmpty(), "server applied the hit");
        float taken = 0;
        for (int i = 0; i < server.amounts.size(); i++) {
            BulletDamageSource src = (BulletDamageSource) server.sources.get(i);
            assertEquals(bullet.getId(), src.bullet.getId());
            // A speed strictly between zero and muzzle velocity shows the bullet slowed in flight,
            // so each amount must be below base damage.
            assertTrue(src.speed > 0 && src.speed < bullet.getMuzzleVelocity());
            // Example: base damage 10 at half the muzzle velocity gives an expected 5, within a
            // tolerance of 1e-3.
            assertEquals(bullet.getBaseDamage() * src.speed / bullet.getMuzzleVelocity(), server.amounts.get(i), 1e-3f);
            taken += server.amounts.get(i);
        }
        // Health starts at 20, so the health left must equal 20 minus the summed amounts, e.g. two
        // hits of 4 leave 12.
        assertEquals(20f - taken, server.func_110143_aJ(), 1e-3f);
    }

    @Test
    void onlyTheShootersClientReportsEntityHits() throws Exception {
        GameFixture.client();
        UUID id = UUID.randomUUID();
        Zombie server = spawn(id);

        // The random UUID matches no player on this client. The stone behind the zombie is still
        // reported, but no hit may name an entity, so the zombie records nothing and keeps 20
        // health.
        FlightTest.fire(UUID.randomUUID()); // another player's bullet seen on this client
        List<BulletHit> hits = FlightTest.serverHits();
        assertFalse(hits.isEmpty(), "the stone hit is still reported");
        assertTrue(hits.stream().allMatch(h -> h.getEntityHit() == null));
        assertTrue(server.amounts.isEmpty());
        assertEquals(20f, server.func_110143_aJ());
    }
}
