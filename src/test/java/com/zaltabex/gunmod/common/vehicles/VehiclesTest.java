package com.zaltabex.gunmod.common.vehicles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.zaltabex.gunmod.GameFixture;
import com.zaltabex.gunmod.GunMod;
import com.zaltabex.gunmod.common.vehicles.instance.Vehicle;
import com.zaltabex.machinelib.api.json.Pair;
import com.zaltabex.machinelib.common.util.Vec3dML;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import org.junit.jupiter.api.Test;

/** The hitbox and vector maths (machinelib) as the vehicle manager uses it. */
class VehiclesTest {
    static void near(Vec3dML want, Vec3dML got) {
        assertEquals(0, want.sub(got).length(), 1e-6, want.x + "," + want.y + "," + want.z + " vs " + got.x + "," + got.y + "," + got.z);
    }

    @Test
    void vehicleBoundsAndPlayerPushOut() {
        GameFixture.client();
        // testheli: one 2 x 0.5 x 2 box from (-1, 0, -1)
        Pair<Vec3dML, Vec3dML> box = VehicleManager.computeVehicleAABB(VehicleParts.testheli.getHitboxes(), new Vec3dML(10, 64, 0), Vec3dML.ZERO);
        near(new Vec3dML(9, 64, -1), box.first);
        near(new Vec3dML(11, 64.5, 1), box.second);
        // a quarter turn about x stands it up: 2 high, 0.5 deep
        box = VehicleManager.computeVehicleAABB(VehicleParts.testheli.getHitboxes(), Vec3dML.ZERO, new Vec3dML(Math.PI / 2, 0, 0));
        near(new Vec3dML(2, 2, 0.5), box.second.sub(box.first));
        // an eighth turn about y: the square's diagonal, 2 * sqrt 2, on x and z
        box = VehicleManager.computeVehicleAABB(VehicleParts.testheli.getHitboxes(), Vec3dML.ZERO, new Vec3dML(0, Math.PI / 4, 0));
        near(new Vec3dML(2 * Math.sqrt(2), 0.5, 2 * Math.sqrt(2)), box.second.sub(box.first));

        // the manager's physics thread moves its vehicles; one falling in the open stays level, so each
        // push-out is read against the position the vehicle had during the call
        VehicleManager man = GunMod.proxy.getVehicleManager(GameFixture.world);
        Vehicle heli = new Vehicle(VehicleParts.testheli, new Vec3dML(0.5, 172.1, 0.01), Vec3dML.ZERO);
        man.addVehicle(heli);
        // feet 0.2 into the 0.5 high deck: pushed up by 0.3, the shallowest way out
        near(new Vec3dML(0, 0.3, 0), pushOut(man, heli, 0, 0.2, 0));
        near(new Vec3dML(0.3, 0, 0), pushOut(man, heli, 0.95, -0.6, 0)); // 0.3 into its side
        near(Vec3dML.ZERO, pushOut(man, heli, 0, 0.6, 0)); // standing on it
        near(Vec3dML.ZERO, pushOut(man, heli, 39.5, 0.2, 0)); // out of range
    }

    static Vec3dML pushOut(VehicleManager man, Vehicle v, double x, double y, double z) {
        for (;;) {
            Vec3dML at = v.getPosition();
            Vec3dML out = man.getPlayerUpdate(at.add(x, y, z)).second;
            if (at == v.getPosition()) return out;
        }
    }

    @Test
    void aDroppedVehicleFallsOntoTheGroundAndStaysThere() throws InterruptedException {
        GameFixture.client();
        for (int x = 8; x <= 12; x++)
            for (int z = -2; z <= 2; z++) GameFixture.world.func_175656_a(new BlockPos(x, 71, z), Blocks.field_150348_b.func_176223_P());
        Vehicle heli = new Vehicle(VehicleParts.testheli, new Vec3dML(10.5, 73, 0.5), Vec3dML.ZERO);
        GunMod.proxy.getVehicleManager(GameFixture.world).addVehicle(heli);
        Thread.sleep(2000);
        Vec3dML at = heli.getPosition();
        assertEquals(10.5, at.x, 1, "where it was dropped");
        assertEquals(72, at.y, 0.1, "resting on the ground");
        assertEquals(0, heli.getVelocity().y, 0.5, "stopped");
    }

    @Test
    void clientManagerWorksOnTheClientWorld() {
        GameFixture.client();
        GameFixture.tick(1); // the server world ticks first and asks for its manager
        assertSame(GameFixture.clientWorld, GunMod.proxy.getVehicleManager(GameFixture.clientWorld).world);
        World next = new World(true); // the client joins another world
        assertSame(next, GunMod.proxy.getVehicleManager(next).world);
    }
}
