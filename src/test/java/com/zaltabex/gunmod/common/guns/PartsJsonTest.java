/*
 * Writes one addon magazine definition as JSON into a temporary folder and loads it through
 * Parts.loadFromJSON with the folder and file paths. It then finds the part in Parts.PARTS by a
 * name containing json_mag. The assertions map each key onto the part: capacity, fixed as not
 * detachable, the two fits as casing compatibility, weight, the STAMPABLE function, RECOIL as a
 * modifier on a new stack, and one connection as a BARREL slot with its y offset.
 */
package com.zaltabex.gunmod.common.guns;

import static org.junit.jupiter.api.Assertions.*;

import com.zaltabex.gunmod.GameFixture;
import com.zaltabex.gunmod.api.guns.bullet.CasingShape;
import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.api.guns.parts.Magazine;
import com.zaltabex.gunmod.api.guns.parts.PartFunction;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.api.guns.parts.StatModifier;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** JSON reading (machinelib JClass / JArray) as the addon part loader uses it. */
class PartsJsonTest {
    @Test
    void addonMagazineFromJson(@TempDir Path dir) throws Exception {
        // The server fixture is booted inside the test, before any part is loaded.
        GameFixture.server();
        Path file = dir.resolve("mag.json");
        // The modes list names an unknown mode, yet loading must still produce the magazine.
        Files.write(file, ("{\"version\": 0, \"type\": \"MAGAZINE\", \"registryname\": \"json_mag\", \"compat\": \"AK74\","
                + " \"weight\": 0.3, \"dura\": 900, \"capacity\": 45, \"fixed\": true, \"fits\": [\"_545x39\", \"_556x45\"],"
                + " \"RECOIL\": 0.95, \"functions\": [\"STAMPABLE\"], \"modes\": [\"no_such_mode\"],"
                + " \"connections\": [{\"x\": 1, \"y\": 2.5, \"z\": -3, \"type\": \"BARREL\"}], \"anims\": {}}").getBytes("UTF-8"));
        Parts.loadFromJSON(dir.toString(), file.toString());

        Magazine mag = null;
        // Keeps the last match; if nothing loaded, mag stays null and the next assertion fails.
        for (GunPart p : Parts.PARTS) if (p instanceof Magazine && p.getName().contains("json_mag")) mag = (Magazine) p;
        assertNotNull(mag);
        assertEquals(45, mag.getCapacity());
        assertFalse(mag.isDetachable());
        assertEquals(2, mag.getCompatability().size());
        assertTrue(mag.getCompatability().contains(CasingShape._556x45));
        assertEquals(0.3f, mag.getWeight(), 1e-6);
        assertTrue(mag.hasFunction(PartFunction.STAMPABLE));
        assertEquals(0.95f, GunPart.getModifier(new ItemStack(mag.getItem()), StatModifier.RECOIL), 1e-6);
        assertEquals(1, mag.getSlots().size());
        assertEquals(PartType.BARREL, mag.getSlots().get(0).getType());
        assertEquals(2.5, mag.getSlots().get(0).offset.field_72448_b, 1e-6);
    }
}
