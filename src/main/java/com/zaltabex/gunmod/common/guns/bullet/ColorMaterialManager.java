/*
 * Keeps a registry of material properties keyed by the names a material can appear under. init
 * fills it with built-in entries, then extends or overrides them from a text file in the config
 * directory. Lookups scan every key list for a name and fall back to the NULL material, so callers
 * such as CartridgeDetails always receive an object. writeToFile emits the same comma-separated
 * layout that loadFromFile parses.
 */
package com.zaltabex.gunmod.common.guns.bullet;

import com.google.common.collect.Maps;
import com.zaltabex.gunmod.util.References;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public final class ColorMaterialManager {
    /**
     * Each key is the list of eight name variants built by add. Because lists hash and compare by
     * content, adding a material with the same name produces an equal key and replaces the earlier
     * entry.
     */
    public static final Map<List<String>, MaterialDetails> colorMap = Maps.newHashMap();

    /**
     * Fallback for any unknown name: its weight and modifiers are all 1 and its color is -1.
     */
    public static final MaterialDetails NULL = new MaterialDetails("Null", -1, 1, 1, 1, 1, 1);

    public static void init() {
        add(NULL);
        add(new MaterialDetails("Copper", -4030681, 1.2f, 6f, 0.9f, 1.11f, 0.98f));
        add(new MaterialDetails("Lead", -10987432, 1f, 4f, 1f, 1.6f, 0.99f));
        add(new MaterialDetails("Steel", -9340546, 1.5f, 40f, 0.85f, 1.22f, 0.98f));
        add(new MaterialDetails("HardenedSteel", -9340546, 1.8f, 52f, 0.85f, 1.24f, 0.95f));
        add(new MaterialDetails("Iron", -6185580, 1.24f, 22f, 0.85f, 1.2f, 0.99f));
        add(new MaterialDetails("Gold", -10496, 1.05f, 4f, 0.99f, 1.4f, 1.08f));
        add(new MaterialDetails("Brass", -1982098, 1.05f, 0.9f, 0.99f, 1.1f, 0.98f));
        add(new MaterialDetails("Plastic", -15592942, 0.25f, 1f, 0.99f, 1f, 1.08f));
        add(new MaterialDetails("guiColor", -10636505, 1.05f, 1f, 0.99f, 1f, 1f));
        add(new MaterialDetails("Blued", -14013904, 1.05f, 1f, 0.99f, 1f, 0.6f));
        add(new MaterialDetails("Rust Blued", -14013904, 1.05f, 1f, 0.99f, 1f, 0.56f));
        add(new MaterialDetails(References.HYDROCHLORIC_ACID.getName(), -1861528, 1.05f, 1f, 0.99f, 1f, 1.6f));
        add(new MaterialDetails("Rust", -1861528, 1.05f, 1f, 0.99f, 1f, 1.6f));
        add(new MaterialDetails("Deep Pitted Rust", -10078696, 1.05f, 1f, 0.99f, 1f, 2f));
        add(new MaterialDetails("Leather", -7901352, 0.05f, 1f, 0.09f, 0.1f, 0.2f));
        add(new MaterialDetails("Paper", -4543610, 0.05f, 0.05f, 0.09f, 0.4f, 2.08f));

        add(new MaterialDetails("Oak", -6192286, 0.25f, 1f, 1f, 1.12f, 1.01f));
        add(new MaterialDetails("DarkOak", -13951468, 0.25f, 1f, 1f, 1.19f, 0.99f));
        add(new MaterialDetails("Acacia", -2188420, 0.25f, 1f, 1f, 1.09f, 1.05f));
        add(new MaterialDetails("Birch", -2042689, 0.25f, 1f, 1f, 1.1f, 1.03f));
        add(new MaterialDetails("Spruce", -9421816, 0.25f, 1f, 1f, 1.13f, 1.02f));
        // Runs after the built-ins, so file lines with a matching name override them.
        loadFromFile();
    }

    /**
     * For the name Steel the keys are Steel, ingotSteel, wireFineSteel, nuggetSteel, plateSteel,
     * sheetSteel, logSteel, and the References.OREDICT_30MM_CHASIS prefix followed by Steel.
     */
    public static void add(MaterialDetails det) {
        List<String> keys = new ArrayList<>();
        String key = det.getName();
        keys.add(key);
        keys.add("ingot" + key);
        keys.add("wireFine" + key);
        keys.add("nugget" + key);
        keys.add("plate" + key);
        keys.add("sheet" + key);
        keys.add("log" + key);
        keys.add(References.OREDICT_30MM_CHASIS + key);
        colorMap.put(keys, det);
    }

    public static void loadFromFile() {
        File file = new File("config/colorManager.txt");
        try {
            // createNewFile returns false when the file already exists, so only an existing file
            // is read and a freshly created one is left empty.
            if (!file.createNewFile()) {
                try (Scanner reader = new Scanner(file);) {
                    while (reader.hasNextLine()) {
                        String line = reader.nextLine();
                        String[] args = line.split(", ");
                        // A line needs at least seven fields separated by comma and space, in
                        // constructor order: name, color as an int, then pen modifier, hardness,
                        // damage modifier, weight and wear modifier. Shorter lines and the Null
                        // entry are skipped.
                        if (args.length > 6 && !args[0].equals("Null"))
                            add(new MaterialDetails(args[0], Integer.parseInt(args[1]), Float.parseFloat(args[2]), Float.parseFloat(args[3]), Float.parseFloat(args[4]), Float.parseFloat(args[5]), Float.parseFloat(args[6])));
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void writeToFile() {
        File file = new File("config/colorManager.txt");
        try {
            if (file.createNewFile())
                System.out.println("newFile");
            try {
                // The writer replaces the file's contents with one line per registered material,
                // in whatever order the map yields them.
                FileWriter myWriter = new FileWriter(file);
                for (List<String> tag : colorMap.keySet()) {
                    String name = tag.get(0);
                    MaterialDetails details = colorMap.get(tag);
                    // Durability set through setDura is not part of the line, so a reload gives it
                    // the wear modifier again.
                    String toWrite = name + ", " + details.getColor() + ", " + details.getPenModifier() + ", " + details.getHardness() + ", " + details.getDamageModifier() + ", " + details.getWeight() + ", " + details.getWearModifier();
                    myWriter.write(toWrite + "\n");
                }
                myWriter.close();
            } catch (IOException e) {
                System.out.println("An error occurred.");
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the color of the first key list containing the name, or -1 when none does. NULL's
     * own color is also -1, so the two cases look alike.
     */
    public static int getMatch(String material) {
        for (List<String> key : colorMap.keySet()) {
            if (key.contains(material)) {
                return colorMap.get(key).getColor();
            }
        }
        return -1;
    }

    /**
     * Linear scan over all key lists with List.contains, so names match exactly, case included.
     */
    public static MaterialDetails getMaterialDetails(String material) {
        for (List<String> key : colorMap.keySet()) {
            if (key.contains(material)) {
                return colorMap.get(key);
            }
        }
        return NULL;
    }

    /**
     * Unknown names come back as Null, the name of the NULL entry.
     */
    public static String getDefaultName(String material) {
        MaterialDetails mat = getMaterialDetails(material);
        if (mat == null) System.err.println("INVALID MATERIAL: " + material);
        return mat.getName();
    }
}
