/*
 * Boots the mod as a client and checks, in one test, that the client proxy, key bindings,
 * background threads, model loader, item tint, right-click handling and placeholder model and
 * animation assets are in place. GameFixture.client() must run first. It boots the launcher on the
 * client side and puts the client world and player into the Minecraft singleton, which the tint
 * and hand assertions read.
 */
package com.zaltabex.gunmod;

import static org.junit.jupiter.api.Assertions.*;

import com.zaltabex.gunmod.client.ClientProxy;
import com.zaltabex.gunmod.client.EnumBind;
import com.zaltabex.gunmod.client.model.CustomModel;
import com.zaltabex.gunmod.client.model.ModelRegistry;
import com.zaltabex.gunmod.client.model.animation.AnimClip;
import com.zaltabex.gunmod.common.guns.Parts;
import com.zaltabex.gunmod.common.guns.bullet.ColorMaterialManager;
import com.zaltabex.gunmod.proxy.CommonProxy;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.client.model.ModelLoaderRegistry;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** J2: the launcher's client start loads GunMod with ClientProxy, and the blank placeholder art under assets/ngm/. */
class ClientStartTest {
    @Test
    void clientLoadsTheMod() {
        // Creating the server world and the client world is guarded by null checks, so a second
        // call in the same JVM reuses them, and this test sees whatever state earlier tests left.
        GameFixture.client();
        assertTrue(GunMod.proxy instanceof ClientProxy);
        Item ak = ForgeRegistries.ITEMS.getValue(new ResourceLocation("ngm:ak-74m"));
        assertSame(Parts.AK74M.getItem(), ak);

        // The expected total of 23 is exact, so registering or dropping a binding changes it; the
        // next check fails if any registered entry is null.
        assertEquals(23, ClientRegistry.getKeyBindings().size());
        assertFalse(ClientRegistry.getKeyBindings().contains(null));
        KeyBinding zoom = ClientProxy.keyBindings[EnumBind.ZOOM.index];
        assertEquals("Zoom", zoom.func_151464_g());
        // Both the bullet thread and a live thread named InputHandler must already be running
        // after boot; the latter is found by scanning every live thread's name.
        assertTrue(ClientProxy.BULLET_THREAD.isAlive());
        assertTrue(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> "InputHandler".equals(t.getName()) && t.isAlive()));
        assertTrue(ModelLoaderRegistry.getLoaders().contains(CustomModel.CustomLoader.INSTANCE));
        // The item's inventory model is redirected into the gunpart/ folder, with a path built
        // from the item's func_77658_a value rather than its registry name.
        assertEquals(new ModelResourceLocation("ngm:gunpart/" + ak.func_77658_a(), "inventory"), ModelLoader.getCustomModelResourceLocation(ak, 0));

        // client handlers: the part tint (ColorHandler) and right-click suppression with a gun part in hand (ClientEventHandler)
        assertEquals(ColorMaterialManager.getMatch("guiColor"), Minecraft.func_71410_x().func_184125_al().func_186728_a(new ItemStack(ak), 0));
        // With a gun part in the client player's main hand, posting a right-click-on-block event
        // must come back cancelled, which is what post returning true means.
        GameFixture.clientPlayer.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ak));
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(GameFixture.clientPlayer)));

        // OBJ and .anim placeholders from assets/ngm/: every model and clip is there, blank
        assertNotNull(ModelRegistry.getModel(CommonProxy.TRACER));
        assertNotNull(ModelRegistry.getModel(ak));
        // Clip names are the part name plus an action suffix; the placeholder clip read from
        // assets/ngm/ has exactly one frame.
        AnimClip reload = ClientProxy.getAnimation(Parts.SR1.getName() + ".reload_full");
        assertEquals(1, reload.frames);
        // A name with no clip behind it still returns an object, but never the reload clip.
        assertNotSame(ClientProxy.getAnimation("mising"), reload);
        // No chat message may reach the client player; ReloadTest reads the same empty log as
        // proof that every clip played was found.
        assertTrue(GameFixture.clientPlayer.sentChatMessages.isEmpty());
    }
}
