/*
 * Runs the Swing animation editor in a real window and drives it only through its own buttons,
 * slider and text field. Edits, copy and paste, saving, playback and loading by resource name are
 * therefore checked as a user would see them. Every test is skipped without a display. Component
 * work runs on the event dispatch thread through onEdt, while waitFor polls conditions that settle
 * asynchronously. seen remembers windows already claimed, so each open returns the new one, and
 * all of them are disposed at the end.
 */
package com.zaltabex.gunmod.client.model.animation.editor2;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.zaltabex.gunmod.GameFixture;
import com.zaltabex.gunmod.client.model.animation.AnimClip;
import com.zaltabex.gunmod.client.model.animation.Keyframe;
import com.zaltabex.gunmod.client.model.animation.parser.AnimationFileManager;
import com.zaltabex.gunmod.common.guns.Parts;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.minecraft.util.EnumHand;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J7: the Swing animation editor in a real window, driven through its own components. */
class EditorTest {
    private static final Set<Frame> seen = new HashSet<>();

    @BeforeEach
    void needsDisplay() {
        assumeFalse(GraphicsEnvironment.isHeadless(), "no display");
    }

    @BeforeAll
    static void boot() {
        GameFixture.client();
        // in the game the editor is opened while holding a gun part
        GameFixture.clientPlayer.func_184611_a(EnumHand.MAIN_HAND, Parts.AK74M.getItem().func_190903_i());
    }

    @AfterAll
    static void close() throws Exception {
        onEdt(() -> seen.forEach(Frame::dispose));
        new File("anims/edited.anim").delete();
        new File("anims").delete(); // only when empty
    }

    @Test
    void editCopyPasteSaveAndPlay() throws Exception {
        // The single argument is the length of the blank clip, so the frame slider runs from 0 to
        // 9.
        Frame w = open("10");
        List<JSlider> slider = find(w, JSlider.class, s -> true);
        // The whole edit runs in one invokeAndWait, so every click has finished before the file is
        // read.
        onEdt(() -> {
            button(w, "rhand", 0).doClick();
            slider.get(0).setValue(3);
            // After one click on each < button, the key's x is 0.005 for both move and rotate, as
            // checked below.
            button(w, "<", 0).doClick(); // move
            button(w, "<", 1).doClick(); // rotate
            button(w, "copy", 0).doClick();
            slider.get(0).setValue(6);
            // Pasting at frame 6 copies the pose taken at frame 3, so both keys hold the same
            // values.
            button(w, "paste", 0).doClick();
            // The name field is taken to be the first text field that is still empty.
            find(w, JTextField.class, f -> f.getText().isEmpty()).get(0).setText("edited");
            button(w, "save", 0).doClick();
        });
        AnimClip saved = AnimationFileManager.parseRuntime("anims/edited.anim");
        assertEquals(10, saved.frames);
        assertEquals(Arrays.asList("rhand"), new ArrayList<>(saved.map.keySet()));
        List<Keyframe> kfs = saved.map.get("rhand");
        assertEquals(2, kfs.size());
        assertEquals(3, kfs.get(0).frame);
        assertEquals(6, kfs.get(1).frame);
        for (Keyframe kf : kfs) {
            assertEquals(0.005f, kf.position.x, 1e-6);
            assertEquals(0.005f, kf.rotation.x, 1e-6);
            assertEquals(0f, kf.position.y + kf.position.z + kf.rotation.y + kf.rotation.z, 1e-6);
        }

        onEdt(() -> button(w, "play", 0).doClick());
        // Playback must end on the last frame, 9, and is given up to 20 s to get there.
        waitFor(() -> slider.get(0).getValue() == 9, 20000);
        // only the cell playback stopped on stays selected
        waitFor(() -> find(w, JPanel.class, p -> Color.BLUE.equals(p.getBackground())).size() == 1, 2000);
    }

    @Test
    void opensClipsByNameThroughTheGameResources() throws Exception {
        // test/hand.anim has 20 frames; rhand keys at 0 and 10, so frame 5 is halfway
        Frame w = open("10", "test/hand.anim");
        JSlider slider = find(w, JSlider.class, s -> true).get(0);
        // 20 frames give a slider that runs from 0 to 19.
        assertEquals(19, slider.getMaximum());
        onEdt(() -> {
            button(w, "rhand", 0).doClick();
            slider.setValue(5);
        });
        Keyframe kf = EditorPanel.getKeyFrame(EditorPanel.getSelectedBone());
        // Frame 5 is halfway from rest to pos (1, 2, 3) and rot (.5, .25, 0), so each value is
        // halved.
        assertEquals(0.5f, kf.position.x, 1e-6);
        assertEquals(1.0f, kf.position.y, 1e-6);
        assertEquals(1.5f, kf.position.z, 1e-6);
        assertEquals(0.25f, kf.rotation.x, 1e-6);
        assertEquals(0.125f, kf.rotation.y, 1e-6);

        // a clip the resources do not serve opens a blank clip of the given length
        Frame blank = open("10", "test/missing.anim");
        assertEquals(9, find(blank, JSlider.class, s -> true).get(0).getMaximum());
    }

    private static Frame open(String... args) throws Exception {
        EditorPanel.main(args);
        Frame[] found = new Frame[1];
        // EditorPanel.main returns nothing, so all frames are scanned until a showing one titled
        // Editor, not seen before, has its slider.
        waitFor(() -> {
            for (Frame f : Frame.getFrames())
                if (f.isShowing() && "Editor".equals(f.getTitle()) && seen.add(f)) found[0] = f;
            return found[0] != null && !find(found[0], JSlider.class, s -> true).isEmpty();
        }, 20000);
        return found[0];
    }

    private static AbstractButton button(Container root, String text, int index) {
        // index picks among buttons that share a label, in the depth-first order find returns.
        return find(root, AbstractButton.class, b -> text.equals(b.getText())).get(index);
    }

    /**
     * Searches depth first through the component tree; a matching container is still searched, so
     * nested matches follow their parent.
     */
    private static <T> List<T> find(Container root, Class<T> type, Predicate<T> test) {
        List<T> out = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && test.test(type.cast(c))) out.add(type.cast(c));
            if (c instanceof Container) out.addAll(find((Container) c, type, test));
        }
        return out;
    }

    private static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    private static void waitFor(BooleanSupplier cond, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!cond.getAsBoolean()) {
            // Checks every 20 ms and fails once the deadline has passed.
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
        }
    }
}
