package com.zaltabex.gunmod.common.vehicles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.zaltabex.gunmod.GameFixture;
import com.zaltabex.gunmod.GunMod;
import com.zaltabex.gunmod.common.vehicles.instance.Vehicle;
import com.zaltabex.machinelib.api.json.Pair;
import com.zaltabex.machinelib.common.util.Vec3dML;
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

        // the manager's physics thread keeps vehicles at (0.5, 72.1, 0.01) unrotated, so one is put there
        VehicleManager man = GunMod.proxy.getVehicleManager(GameFixture.world);
        man.addVehicle(new Vehicle(VehicleParts.testheli, new Vec3dML(0.5, 72.1, 0.01), Vec3dML.ZERO));
        // feet 0.2 into the 0.5 high deck: pushed up by 0.3, the shallowest way out
        near(new Vec3dML(0, 0.3, 0), man.getPlayerUpdate(new Vec3dML(0.5, 72.3, 0.01)).second);
        near(new Vec3dML(0.3, 0, 0), man.getPlayerUpdate(new Vec3dML(1.45, 71.5, 0.01)).second); // 0.3 into its side
        near(Vec3dML.ZERO, man.getPlayerUpdate(new Vec3dML(0.5, 72.7, 0.01)).second); // standing on it
        near(Vec3dML.ZERO, man.getPlayerUpdate(new Vec3dML(40, 72.3, 0)).second); // out of range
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
