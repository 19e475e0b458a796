/*
 * Reads and writes animation clips as text: a serial version line, a frame count line, then a BONE
 * line per bone followed by one KF line per keyframe. parse reads from the game's ngm:anim
 * resources, parseRuntime from a path on disk, and save writes version 1 into an anims directory
 * under the working directory. Both readers cut the text at the BONE and KF markers and hand each
 * keyframe line to readKF; a failed read or an unknown version gives null.
 */
package com.zaltabex.gunmod.client.model.animation.parser;

import com.zaltabex.gunmod.client.model.animation.AnimClip;
import com.zaltabex.gunmod.client.model.animation.Keyframe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.util.vector.Vector3f;

public class AnimationFileManager {

    public static void test(String... args) {
        // Sample clip of 20 frames with two keyframes on one bone and one on each of two others,
        // written to anims/test.anim.
        AnimClip clip = new AnimClip(20);
        clip.addKeyFrame("frame", new Keyframe(10, new Vector3f(1, 3, 5), new Vector3f(5, 2, 1)));
        clip.addKeyFrame("frame", new Keyframe(15, new Vector3f(1, 56, 5), new Vector3f(5, 2, 1)));
        clip.addKeyFrame("bolt", new Keyframe(17, new Vector3f(1, 36, 5), new Vector3f(5, 2, 1)));
        clip.addKeyFrame("balls", new Keyframe(12, new Vector3f(1, 83, 5), new Vector3f(5, 2, 1)));


        save(clip, "test.anim");
    }

    public static AnimClip parse(String fileName) {
        String contents = "";
        int serialVersion = -1;

        try {

            // Opens ngm:anim/<fileName> through the client's resource chain; the whole stream is
            // read before any parsing.
            InputStream stream = Minecraft.func_71410_x().func_110442_L().func_110536_a(new ResourceLocation("ngm:anim/" + fileName)).func_110527_b();
            Scanner f = new Scanner(stream);
            // hasNext stops once only whitespace remains, so trailing blank lines are not copied;
            // each copied line gets its newline back.
            while (f.hasNext()) {
                contents += f.nextLine() + "\n";
            }
            f.close();
            System.out.println(contents);
            // An empty file or a non-numeric first line counts as an unknown version.
            serialVersion = Integer.parseInt(contents.split("\n")[0]);
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
            System.out.println("failled");
        }


        // Versions 0 and 1 parse alike; the version only reaches readKF, which passes it to the
        // Keyframe constructor. A failed read leaves -1 and lands in the default branch.
        switch (serialVersion) {
            case 0: {
                // The second line is the clip length in frames; a non-numeric value here is not
                // caught and throws.
                int frames = Integer.parseInt(contents.split("\n")[1]);
                AnimClip clip = new AnimClip(frames);
                // Splitting on "\nBONE " leaves the version and frame lines as piece 0, hence the
                // loop from 1: "1\n20\nBONE bolt\nKF 17 ..." gives "1\n20" and "bolt\nKF 17 ...".
                String[] lists = contents.split("\nBONE ");
                for (int i = 1; i < lists.length; i++) {
                    String list = lists[i];
                    // Piece 0 is the bone name; the rest are keyframe lines without their "KF "
                    // prefix.
                    String[] kfs = list.split("\nKF ");
                    String name = kfs[0];
                    for (int j = 1; j < kfs.length; j++) {
                        clip.addKeyFrame(name, readKF(kfs[j], serialVersion));
                    }
                }

                return clip;
            }
            case 1: {
                int frames = Integer.parseInt(contents.split("\n")[1]);
                AnimClip clip = new AnimClip(frames);
                String[] lists = contents.split("\nBONE ");
                for (int i = 1; i < lists.length; i++) {
                    String list = lists[i];
                    String[] kfs = list.split("\nKF ");
                    String name = kfs[0];
                    for (int j = 1; j < kfs.length; j++) {
                        clip.addKeyFrame(name, readKF(kfs[j], serialVersion));
                    }
                }

                return clip;
            }
            default:
                System.out.println("invalid Serial version: " + serialVersion + " in:" + fileName);
                return null;
        }
    }
    public static AnimClip parseRuntime(String filePath) {
        String contents = "";
        int serialVersion = -1;

        try {

            // Same format as parse, read from any path, such as a file that save wrote under
            // anims.
            InputStream stream = new FileInputStream(new File(filePath));
            Scanner f = new Scanner(stream);
            while (f.hasNext()) {
                contents += f.nextLine() + "\n";
            }
            f.close();
            System.out.println(contents);
            serialVersion = Integer.parseInt(contents.split("\n")[0]);
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
            System.out.println("failled");
        }


        switch (serialVersion) {
            case 0: {
                int frames = Integer.parseInt(contents.split("\n")[1]);
                AnimClip clip = new AnimClip(frames);
                String[] lists = contents.split("\nBONE ");
                for (int i = 1; i < lists.length; i++) {
                    String list = lists[i];
                    String[] kfs = list.split("\nKF ");
                    String name = kfs[0];
                    for (int j = 1; j < kfs.length; j++) {
                        clip.addKeyFrame(name, readKF(kfs[j], serialVersion));
                    }
                }

                return clip;
            }
            case 1: {
                int frames = Integer.parseInt(contents.split("\n")[1]);
                AnimClip clip = new AnimClip(frames);
                String[] lists = contents.split("\nBONE ");
                for (int i = 1; i < lists.length; i++) {
                    String list = lists[i];
                    String[] kfs = list.split("\nKF ");
                    String name = kfs[0];
                    for (int j = 1; j < kfs.length; j++) {
                        clip.addKeyFrame(name, readKF(kfs[j], serialVersion));
                    }
                }

                return clip;
            }

            default:
                System.out.println("invalid Serial version: " + serialVersion + " in:" + filePath);
                return null;
        }
    }

    public static void save(AnimClip clip, String fileName) {

        // mkdir creates only the last level, here anims in the working directory.
        File dir = new File("anims");
        if (!dir.exists())
            dir.mkdir();
        File file = new File("anims/" + fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Always writes serial version 1, then the frame count, then each bone's keyframes in the
        // map's iteration order.
        String contents = "1\n";
        contents += clip.frames + "\n";
        for (String bone : clip.map.keySet()) {
            contents += "BONE " + bone + "\n";
            for (Keyframe kf : clip.map.get(bone)) {
                contents += "KF " + writeKF(kf) + "\n";
            }
        }
        try (FileWriter writer = new FileWriter(file)) {
            System.out.println(contents);
            writer.write(contents);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String writeVector(Vector3f vec) {
        // Components go out as x, z, y and parseVector swaps the last two back: position (1, 3, 5)
        // is written "1.0/5.0/3.0/" and read again as (1.0, 3.0, 5.0).
        return vec.x + "/" + vec.z + "/" + vec.y + "/";
    }

    private static Vector3f parseVector(String vec) {
        // The trailing slash adds no empty last element, since String.split drops trailing empty
        // strings.
        String[] parts = vec.split("/");
        return new Vector3f(Float.parseFloat(parts[0]), Float.parseFloat(parts[2]), Float.parseFloat(parts[1]));
    }

    // line format: frame pos rot
    private static Keyframe readKF(String line, int version) {
        // A line such as "10 1.0/5.0/3.0/ 5.0/1.0/2.0/" splits into three parts; a newline after
        // the file's last line falls past the final slash and parseVector never reads it.
        String[] parts = line.split(" ");
        int frame = Integer.parseInt(parts[0]);
        return new Keyframe(frame, version, parseVector(parts[1]), parseVector(parts[2]));
    }

    private static String writeKF(Keyframe kf) {
        String s = "";
        s += kf.frame + " ";
        String pos = writeVector(kf.position);
        String rot = writeVector(kf.rotation);
        s += pos + " " + rot;
        return s;
    }
}
