/*
 * Checks aiming on the client with a gun held. Holding the aim key sets Controls.ads, and the FOV
 * event narrows 70 degrees to 70 / 1.55; releasing the key restores both. After toggle mode is
 * switched on, each aim click (key down plus a mouse event) flips ads, and letting go of the key
 * keeps it.
 */
package com.zaltabex.gunmod.client;

import static org.junit.jupiter.api.Assertions.*;

import com.zaltabex.gunmod.GameFixture;
import com.zaltabex.gunmod.TestGuns;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;

class AimTest {

    /** Field of view after n rendered frames at 70 degrees. */
    static float fov(int frames) {
        float f = 70;
        for (int i = 0; i < frames; i++) {
            // Each frame posts a fresh event starting at 70 and keeps only what the handlers leave
            // on it, so the result is the last frame's value.
            EntityViewRenderEvent.FOVModifier e = new EntityViewRenderEvent.FOVModifier(GameFixture.clientPlayer, 1.0, 70f);
            MinecraftForge.EVENT_BUS.post(e);
            f = e.getFOV();
        }
        return f;
    }

    @Test
    void holdOrToggleAimSetsAdsAndNarrowsTheFieldOfView() {
        GameFixture.client();
        TestGuns.hold(TestGuns.ak74m(null, false));
        GameFixture.tick(2);
        KeyBinding aim = ClientProxy.keyBindings[3];
        aim.setKeyDown(true);
        GameFixture.tick(1);
        assertTrue(Controls.ads);
        assertEquals(70 / 1.55f, fov(30), 0.01f);
        aim.setKeyDown(false);
        GameFixture.tick(1);
        assertFalse(Controls.ads);
        assertEquals(70f, fov(40), 0.01f);

        TestGuns.press(4); // toggle mode: the aim button flips ads, releasing it keeps it
        aim.setKeyDown(true);
        MinecraftForge.EVENT_BUS.post(new MouseEvent(1));
        aim.setKeyDown(false);
        GameFixture.tick(1);
        assertTrue(Controls.ads);
        aim.setKeyDown(true);
        MinecraftForge.EVENT_BUS.post(new MouseEvent(1));
        aim.setKeyDown(false);
        // No tick here: the flip has already happened when the mouse event was posted.
        assertFalse(Controls.ads);
    }
}
