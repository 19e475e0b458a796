/*
 * Exercises the animation system end to end. A throwaway addon pack under mf/animtest, holding two
 * parts, a .anim clip and an .obj model, is written before the client boots. The tests then check
 * the baked model faces and that a reload packet plays the part's unload clip on the hand bone.
 * They also check that .anim files parse through the resources and survive a save and reparse.
 * Finally they check that the AnimationController picks tracks by priority, runs callbacks and
 * plays a sequel. The pack is deleted once all tests have run.
 */
package com.zaltabex.gunmod.client.model.animation;

import static org.junit.jupiter.api.Assertions.*;

import com.zaltabex.gunmod.GameFixture;
import com.zaltabex.gunmod.api.guns.parts.IBone;
import com.zaltabex.gunmod.client.ClientProxy;
import com.zaltabex.gunmod.client.event.ClientEventHandler;
import com.zaltabex.gunmod.client.guns.GunItemHandler;
import com.zaltabex.gunmod.client.model.ModelRegistry;
import com.zaltabex.gunmod.client.model.animation.parser.AnimationFileManager;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.gunmod.common.network.NetworkWrapper;
import com.zaltabex.gunmod.common.network.packet.ReloadPacket;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.util.vector.Vector3f;

/** J38: .obj and .anim files, addon packs under mf/, and clips played through the controller. */
class AnimationTest {
    private static final Path PACK = Paths.get("mf", "animtest");
    /**
     * A bone is just its name here, so this lambda matches the rhand entries in every clip the
     * tests build or read.
     */
    private static final IBone RHAND = () -> "rhand";

    @BeforeAll
    static void bootWithAddonPack() throws IOException {
        Files.createDirectories(PACK.resolve("parts"));
        Files.createDirectories(PACK.resolve("anims"));
        Files.createDirectories(PACK.resolve("models"));
        // The receiver maps its unload animation to the pack's clip and its model to the .obj,
        // both by paths inside the pack.
        Files.write(PACK.resolve("parts/anim_rec.json"), ("{\"version\":0,\"type\":\"RECIEVER\",\"weight\":1.0,\"dura\":1000,"
                + "\"registryname\":\"anim_rec\",\"compat\":\"AK74\",\"anims\":{\"unload\":\"anims/unload.anim\"},"
                + "\"model\":\"models/anim_rec.obj\"}").getBytes());
        Files.write(PACK.resolve("parts/anim_stock.json"), ("{\"version\":0,\"type\":\"STOCK\",\"weight\":1.0,\"dura\":1000,"
                + "\"registryname\":\"anim_stock\",\"compat\":\"AK74\",\"model\":\"models/anim_rec.obj\"}").getBytes());
        // rhand from rest at frame 0 to x=2, z=4 (written x/z/y) and y-rotation 1 at frame 10
        Files.write(PACK.resolve("anims/unload.anim"), "0\n10\nBONE rhand\nKF 0 0/0/0/ 0/0/0/\nKF 10 2/4/0/ 0/0/1/\n".getBytes());
        // One four-corner face, one triangle and one five-corner face, so the loader's handling of
        // each size can be checked.
        Files.write(PACK.resolve("models/anim_rec.obj"), String.join("\n", "# quad and triangle", "v 0 0 0", "v 1 0 0",
                "v 1 1 0", "v 0 1 0", "vt 0 0", "vt 1 0", "vt 1 1", "vn 0 0 1", "f 1/1/1 2/2/1 3/3/1 4/3/1",
                "f 4/3/1 3/3/1 2/2/1", "f 1/1/1 2/2/1 3/3/1 4/3/1 1/1/1").getBytes());
        // The client starts only after the files are on disk, so the pack is already there when it
        // loads.
        GameFixture.client();
    }

    @AfterAll
    static void removePack() throws IOException {
        try (Stream<Path> s = Files.walk(PACK)) {
            // Reverse order visits files before the directories that hold them, since File.delete
            // cannot remove a directory that still has entries.
            s.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    @Test
    void addonClipPlaysOnTheGunWhenReloading() {
        ItemGunPart rec = (ItemGunPart) ForgeRegistries.ITEMS.getValue(new ResourceLocation("ngm:anim_rec"));
        // model: the 5-corner face is skipped, the quad and the triangle are kept
        List<BakedQuad> faces = ModelRegistry.getModel(rec).getFaces(null);
        assertEquals(2, faces.size());
        // Each corner takes 7 ints: position x, y, z at offsets 0 to 2, u at 4 and the packed
        // normal at 6, so corner 3's x sits at 2 * 7 = 14.
        int[] quad = faces.get(0).func_178209_a();
        assertEquals(1f, Float.intBitsToFloat(quad[2 * 7]), 0); // corner 3 at (1, 1, 0)
        assertEquals(1f, Float.intBitsToFloat(quad[2 * 7 + 1]), 0);
        assertEquals(1f, Float.intBitsToFloat(quad[1 * 7 + 4]), 0); // corner 2 uv (1, 0)
        assertEquals(0f, Float.intBitsToFloat(quad[3 * 7]), 0); // corner 4 at (0, 1, 0)
        // 127 << 16 puts 127 in the third byte, z, with the x and y bytes at 0.
        assertEquals(127 << 16, quad[6]); // normal (0, 0, 1) as signed bytes x, y, z
        int[] tri = faces.get(1).func_178209_a();
        assertEquals(Float.intBitsToFloat(tri[0]), Float.intBitsToFloat(tri[3 * 7]), 0); // 4th slot repeats the 1st
        assertEquals(1f, Float.intBitsToFloat(tri[1]), 0);
        // a part without "anims" still gets its model
        assertNotNull(ModelRegistry.getModel(ForgeRegistries.ITEMS.getValue(new ResourceLocation("ngm:anim_stock"))));

        // equip: the server tells the client, which builds the gun's animation handler
        GameFixture.player.func_184611_a(EnumHand.MAIN_HAND, rec.func_190903_i());
        // The client gets a copy of the server's stack, so both sides hold the same part.
        GameFixture.clientPlayer.func_184611_a(EnumHand.MAIN_HAND, GameFixture.player.func_184614_ca().func_77946_l());
        GameFixture.tick(2);
        assertNotNull(ClientEventHandler.getOffset(RHAND, System.currentTimeMillis()));
        // the server answers a reload with a 1 s unload (20 ticks)
        ReloadPacket p = new ReloadPacket();
        p.doOut = true;
        // 20 ticks make 1000 ms, so the 10-frame clip runs at 100 ms a frame. At +500 ms it is at
        // frame 5, halfway to x 2, z 4 and rotation 1.
        p.timeOut = 20;
        NetworkWrapper.networkWrapper.sendTo(p, GameFixture.player);
        long t0 = System.currentTimeMillis();
        assertPose(ClientEventHandler.getOffset(RHAND, t0), 0, 0, 0, 0);
        assertPose(ClientEventHandler.getOffset(RHAND, t0 + 500), 1, 0, 2, 0.5f); // halfway
        assertPose(ClientEventHandler.getOffset(RHAND, t0 + 1000), 2, 0, 4, 1);
        // the unload is over; the idle clip ("mising" fallback) has no rhand, so it rests
        assertPose(ClientEventHandler.getOffset(RHAND, t0 + 1100), 0, 0, 0, 0);
    }

    @Test
    void animFilesReadThroughResourcesAndSaveBack() {
        // hand-written test/hand.anim: rhand (0,0,0) at 0 and pos (1,2,3) rot (.5,.25,0) at 10; frame at 5
        AnimClip clip = AnimationFileManager.parse("test/hand.anim");
        assertEquals(20, clip.frames);
        Keyframe key = clip.getKeyFrame(RHAND, 10); // written x/z/y
        assertEquals(new Vector3f(1, 2, 3), key.position);
        assertEquals(new Vector3f(0.5f, 0.25f, 0), key.rotation);
        assertEquals(-0.25f, clip.getKeyFrame(() -> "frame", 5).position.y, 0);
        // rotation.y 0.25 is the y of the last key's rotation (.5, .25, 0).
        assertPose(clip.getPosition(RHAND, 0.9f, null), 1, 2, 3, 0.25f); // held after the last key

        // save writes under anims/ in the working directory, and parseRuntime reads that file path
        // directly rather than through the resources that parse uses.
        AnimationFileManager.save(clip, "animtest_roundtrip.anim");
        File saved = new File("anims/animtest_roundtrip.anim");
        AnimClip back = AnimationFileManager.parseRuntime(saved.getPath());
        saved.delete();
        new File("anims").delete(); // only when empty
        assertEquals(clip.frames, back.frames);
        // Bone names must match first; then each bone's keyframes are compared in order by frame,
        // position and rotation.
        assertEquals(clip.map.keySet(), back.map.keySet());
        for (String bone : clip.map.keySet()) {
            assertEquals(clip.map.get(bone).size(), back.map.get(bone).size());
            for (int i = 0; i < clip.map.get(bone).size(); i++) {
                Keyframe a = clip.map.get(bone).get(i), b = back.map.get(bone).get(i);
                assertEquals(a.frame, b.frame);
                assertEquals(a.position, b.position);
                assertEquals(a.rotation, b.rotation);
            }
        }

        // A file that is absent and one that is empty both come back as null.
        assertNull(AnimationFileManager.parse("test/missing.anim"));
        assertNull(AnimationFileManager.parse("test/empty.anim"));
    }

    @Test
    void controllerPlaysByPriorityWithCallbacks() throws InterruptedException {
        // The timings below treat a track's second argument as play time: 1 makes move's 10 frames
        // last 1000 ms, and 0.5 makes hold last about 500 ms.
        AnimClip move = new AnimClip(10);
        move.addKeyFrame("rhand", new Keyframe(0, new Vector3f(0, 0, 0), new Vector3f(0, 0, 0)));
        move.addKeyFrame("rhand", new Keyframe(10, new Vector3f(4, 0, 0), new Vector3f(0, 0, 0)));
        AnimClip hold = new AnimClip(1);
        hold.addKeyFrame("rhand", new Keyframe(0, new Vector3f(0, 0, -1), new Vector3f(0, 0, 0)));
        AnimClip idle = new AnimClip(1);
        idle.addKeyFrame("rhand", new Keyframe(0, new Vector3f(0, 3, 0), new Vector3f(0, 0, 0)));
        // Synchronized because the callbacks may run on the game's input thread as well as on this
        // one.
        List<String> calls = Collections.synchronizedList(new ArrayList<>());

        AnimationController c = new AnimationController();
        c.playAnimation(new AnimTrack(idle, 1, true), AnimPriority.LOW);
        // move carries an end callback, a start callback and hold as the sequel that plays when it
        // ends.
        c.playAnimation(new AnimTrack(move, 1, false, () -> calls.add("end"), () -> calls.add("start"),
                new AnimTrack(hold, 0.5f, false)), AnimPriority.HIGH);
        // A fixed clock value keeps the poses exact; move shows its first key at t0, so later
        // times count from there.
        long t0 = 1_000_000;
        assertPose(c.getOffset(RHAND, t0), 0, 0, 0, 0); // HIGH wins over the idle
        runCallbacks(calls, 1);
        assertEquals("start", calls.get(0));
        assertPose(c.getOffset(RHAND, t0 + 500), 2, 0, 0, 0);
        // Reaching the end at +1000 ms queues the end callback and hands over to hold.
        c.getOffset(RHAND, t0 + 1000);
        runCallbacks(calls, 2);
        assertEquals("end", calls.get(1));
        assertPose(c.getOffset(RHAND, t0 + 1001), 0, 0, -1, 0); // the sequel, same priority
        // Asking at +1501 lets hold run out, so the next call falls back to the idle.
        c.getOffset(RHAND, t0 + 1501);
        assertPose(c.getOffset(RHAND, t0 + 1600), 0, 3, 0, 0); // back to the looping idle
        assertPose(c.getOffset(RHAND, t0 + 9000), 0, 3, 0, 0);
    }

    /** The game drains these on its input thread; run them here too so the order is checked either way. */
    private static void runCallbacks(List<String> calls, int expected) throws InterruptedException {
        // Runs queued tasks until the expected number of calls is recorded or 2 seconds pass, then
        // checks the count exactly.
        long end = System.currentTimeMillis() + 2000;
        while (calls.size() < expected && System.currentTimeMillis() < end) {
            Runnable r;
            while ((r = GunItemHandler.toDo.poll()) != null) r.run();
            Thread.sleep(10);
        }
        assertEquals(expected, calls.size());
    }

    /**
     * Checks position on all three axes but rotation only on y, each within 1e-5.
     */
    private static void assertPose(Keyframe kf, float x, float y, float z, float rotY) {
        assertEquals(x, kf.position.x, 1e-5);
        assertEquals(y, kf.position.y, 1e-5);
        assertEquals(z, kf.position.z, 1e-5);
        assertEquals(rotY, kf.rotation.y, 1e-5);
    }
}
