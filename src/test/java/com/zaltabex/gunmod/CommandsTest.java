/*
 * Runs the mod's console commands through Launcher.runCommand, as either the fixture's server
 * player or a bare command sender, and reads any reply from the player's received messages. It
 * covers registering a material and broadcasting it to clients, rejecting malformed lines, writing
 * and re-reading the color table, the dirt switch, the part editor window, and lookups of built-in
 * materials. The tests share the static ColorMaterialManager table and the References.ENABLE_DIRT
 * flag. Tests that change the saved file or the flag restore them in finally blocks.
 */
package com.zaltabex.gunmod;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.zaltabex.gunmod.api.guns.bullet.CasingShape;
import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.api.guns.parts.PartType;
import com.zaltabex.gunmod.common.guns.Parts;
import com.zaltabex.gunmod.common.guns.bullet.ColorMaterialManager;
import com.zaltabex.gunmod.common.guns.bullet.MaterialDetails;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.gunmod.common.network.NetworkWrapper;
import com.zaltabex.gunmod.common.network.packet.RegisterColorPacket;
import com.zaltabex.gunmod.common.network.packet.TriggerPullPacket;
import com.zaltabex.gunmod.util.References;
import com.zaltabex.gunmod.util.Vec2f;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JSlider;
import net.minecraft.command.ICommandSender;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.Launcher;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.relauncher.Side;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J3-J6 through the commands GunMod registers at server start, run as the launcher's console runs them; J18 materials. */
class CommandsTest {
    @BeforeAll
    static void boot() {
        // Every test here shares one booted client with its integrated server and the same two
        // players.
        GameFixture.client();
    }

    private static String lastAnswer() {
        List<ITextComponent> m = GameFixture.player.receivedMessages;
        // Only the latest message counts, so replies left by earlier tests never match by
        // accident; null means the player has received nothing yet.
        return m.isEmpty() ? null : m.get(m.size() - 1).func_150260_c();
    }

    @Test
    void regColorAddsTheMaterialAndTellsTheClients() {
        List<Side> received = new ArrayList<>();
        // Registers a client-side handler for discriminator 13 that records the side it ran on and
        // then hands the message to a fresh RegisterColorPacket handler, so the test can see that
        // the broadcast reached the client.
        NetworkWrapper.networkWrapper.registerMessage((RegisterColorPacket m, net.minecraftforge.fml.common.network.simpleimpl.MessageContext ctx) -> {
            received.add(ctx.side);
            return new RegisterColorPacket().onMessage(m, ctx);
        }, RegisterColorPacket.class, 13, Side.CLIENT);
        // After the material name comes the color, then five floats. The assertions below expect
        // them to map, in order, to pen modifier, hardness, damage modifier, weight and wear
        // modifier.
        Launcher.runCommand("RegColor Titanium -8355712 1.3 30 0.9 0.8 0.97", GameFixture.player);
        assertEquals("Successfully added Titanium to the register", lastAnswer());
        assertEquals(java.util.Collections.singletonList(Side.CLIENT), received);
        // The material is registered under its plain name but found here through an "ingot" alias.
        MaterialDetails ti = ColorMaterialManager.getMaterialDetails("ingotTitanium");
        assertEquals("Titanium", ti.getName());
        assertEquals(-8355712, ti.getColor());
        assertArrayEquals(new float[] {1.3f, 30, 0.9f, 0.8f, 0.97f},
                new float[] {ti.getPenModifier(), ti.getHardness(), ti.getDamageModifier(), ti.getWeight(), ti.getWearModifier()});
    }

    @Test
    void badRegColorLinesAnswerNoAndAddNothing() {
        // A line with too few arguments and a line with a non-numeric float both get the reply
        // "No".
        Launcher.runCommand("RegColor Titanium 5", GameFixture.player);
        assertEquals("No", lastAnswer());
        Launcher.runCommand("RegColor Zinc -1 x 1 1 1 1", GameFixture.player);
        assertEquals("No", lastAnswer());
        // An unknown name resolves to a material whose name is "Null", not to null.
        assertEquals("Null", ColorMaterialManager.getMaterialDetails("Zinc").getName());
        // the console is no player: it gets no answer, but a good line still registers
        List<ITextComponent> console = new ArrayList<>();
        // The sender accepts every permission check and only collects what it is sent, so the
        // console's silence can be checked.
        ICommandSender sender = new ICommandSender() {
            public String func_70005_c_() { return "Server"; }
            public boolean func_70003_b(int level, String name) { return true; }
            public void func_145747_a(ITextComponent c) { console.add(c); }
        };
        Launcher.runCommand("RegColor Zinc -5 1 2 1 1 1", sender);
        Launcher.runCommand("RegColor Zinc 5", sender);
        // Neither the good line nor the bad one sent anything to a non-player sender.
        assertTrue(console.isEmpty());
        // The "plate" alias finds color -5 too, and the bad line that followed left the entry as
        // it was.
        assertEquals(-5, ColorMaterialManager.getMatch("plateZinc"));
    }

    /** Save, server stop and logout each write the table; the next start (preInit's init) reads it back. */
    @Test
    void savedTableComesBackOnTheNextStart() throws Exception {
        Path file = Paths.get("config/colorManager.txt");
        // The file's bytes are kept (empty if it did not exist) and written back in the finally
        // block, so the config survives the test.
        byte[] before = Files.exists(file) ? Files.readAllBytes(file) : new byte[0];
        // Three writers are tried in turn: the Save command, stopping the launcher, and a logout
        // event for the server player.
        Runnable[] writers = {() -> Launcher.runCommand("Save", GameFixture.player), Launcher::stop,
                () -> MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(GameFixture.player))};
        try {
            for (int i = 0; i < writers.length; i++) {
                // Each round registers a distinct color, 100 + i, so the file line and the
                // reloaded value prove this round's write. Round 1, for example, expects
                // "Titanium, 101, 0.5, 2.0, 1.0, 1.5, 1.1", with every float written in Java's
                // float form, so the 2 becomes "2.0".
                Launcher.runCommand("RegColor Titanium " + (100 + i) + " 0.5 2 1 1.5 1.1", GameFixture.player);
                writers[i].run();
                assertTrue(new String(Files.readAllBytes(file), StandardCharsets.UTF_8).contains("Titanium, " + (100 + i) + ", 0.5, 2.0, 1.0, 1.5, 1.1\n"));
                ColorMaterialManager.colorMap.clear(); // the next start begins with an empty table
                // init reads the file back into the emptied table, just as preInit does on a real
                // start.
                ColorMaterialManager.init();
                assertEquals(100 + i, ColorMaterialManager.getMatch("ingotTitanium"));
            }
        } finally {
            Files.write(file, before);
            ColorMaterialManager.colorMap.clear();
            ColorMaterialManager.init();
        }
        // Once the original file is reloaded, Titanium is unknown again and yields -1; this holds
        // only if the saved file had no Titanium entry beforehand.
        assertEquals(-1, ColorMaterialManager.getMatch("ingotTitanium"));
    }

    @Test
    void dirtOffKeepsFiredPartsClean() {
        // Three rounds in the magazine plus one chambered leave enough ammunition for both shots.
        ItemStack gun = TestGuns.ak74m(TestGuns.magazine(Parts.AK74_MAGAZINE, CasingShape._545x39, 3), true);
        TestGuns.hold(gun);
        ItemStack barrel = TestGuns.get(gun, PartType.BARREL);
        try {
            shoot();
            assertTrue(GunPart.getDirt(barrel) > 0);
            // The command turns References.ENABLE_DIRT off; the finally block turns it back on, so
            // other firing tests still accumulate dirt.
            Launcher.runCommand("imabigfatpussy", GameFixture.player);
            assertFalse(References.ENABLE_DIRT);
            float condition = GunPart.getCondition(barrel);
            shoot();
            // A drop in condition shows that the second shot really fired; the zero dirt after it,
            // although the first shot left some, is therefore due to the switch.
            assertTrue(GunPart.getCondition(barrel) < condition, "the second round was fired");
            assertEquals(0f, GunPart.getDirt(barrel));
        } finally {
            References.ENABLE_DIRT = true;
        }
    }

    private static void shoot() {
        // The trigger packet is processed on server ticks, so two ticks run before anything is
        // checked.
        NetworkWrapper.networkWrapper.sendToServer(new TriggerPullPacket(new Vec2f(0, 0), 1L, true, true));
        GameFixture.tick(2);
    }

    @Test
    void editorCommandOpensTheEditorForTheHeldPart() throws Exception {
        // The editor opens a window, so the test is skipped when DISPLAY is unset or empty.
        assumeTrue(System.getenv("DISPLAY") != null && !System.getenv("DISPLAY").isEmpty(), "the editor needs a display");
        ItemStack rec = TestGuns.ak74m(null, false);
        GameFixture.clientPlayer.func_184611_a(EnumHand.MAIN_HAND, rec);
        // The part is held by the client player; with the argument 10, the slider's maximum below
        // is expected to be 9.
        Launcher.runCommand("Editor 10", GameFixture.player);
        Frame editor = null;
        // Polls every 20 ms for up to 20 s until a showing frame titled "Editor" contains a
        // slider, since the window can appear after the command returns.
        for (long end = System.currentTimeMillis() + 20000; (editor == null || find(editor, JSlider.class).isEmpty()) && System.currentTimeMillis() < end; Thread.sleep(20))
            for (Frame f : Frame.getFrames())
                if (f.isShowing() && "Editor".equals(f.getTitle())) editor = f;
        assertNotNull(editor, "editor window");
        try {
            assertEquals(9, find(editor, JSlider.class).get(0).getMaximum());
            List<String> bones = new ArrayList<>();
            for (AbstractButton b : find(editor, AbstractButton.class)) bones.add(b.getText());
            // The buttons must include the three fixed names and the name of every part stored in
            // the gun, as listed by getAllItems.
            assertTrue(bones.containsAll(java.util.Arrays.asList("lhand", "rhand", "frame")));
            ((ItemGunPart) rec.func_77973_b()).getAllItems(rec).forEach(p -> assertTrue(bones.contains(p.first().getName()), p.first().getName()));
        } finally {
            // Disposed in finally, so a failed assertion does not leave the window open.
            editor.dispose();
        }
    }

    /**
     * Walks the component tree depth first. A component that both matches the type and is a
     * container is added, and its children are searched too.
     */
    private static <T> List<T> find(Container root, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) out.add(type.cast(c));
            if (c instanceof Container) out.addAll(find((Container) c, type));
        }
        return out;
    }

    /** J18: a built-in material answers by its name and aliases; unknown names get the Null material. */
    @Test
    void builtInMaterialsAnswerByNameAndAlias() {
        MaterialDetails lead = ColorMaterialManager.getMaterialDetails("Lead");
        // The plain name and the "ingot" and "plate" aliases all return the very same object.
        assertSame(lead, ColorMaterialManager.getMaterialDetails("ingotLead"));
        assertSame(lead, ColorMaterialManager.getMaterialDetails("plateLead"));
        assertEquals(-10987432, ColorMaterialManager.getMatch("plateLead"));
        assertArrayEquals(new float[] {1f, 4f, 1f, 1.6f, 0.99f},
                new float[] {lead.getPenModifier(), lead.getHardness(), lead.getDamageModifier(), lead.getWeight(), lead.getWearModifier()});
        // getDefaultName maps an alias back to the material's plain name.
        assertEquals("Lead", ColorMaterialManager.getDefaultName("ingotLead"));
        // An unknown name returns the shared NULL instance, whose color is -1.
        assertSame(ColorMaterialManager.NULL, ColorMaterialManager.getMaterialDetails("ingotUnobtainium"));
        assertEquals(-1, ColorMaterialManager.getMatch("ingotUnobtainium"));
    }
}
