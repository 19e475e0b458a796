// Stand-in for Minecraft 1.12.2 (not the real game): what a block is made of (liquid, solid, replaceable).
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(false, false, true); // air
    public static final Material field_151577_b = new Material(false, true, false); // grass
    public static final Material field_151578_c = new Material(false, true, false); // ground
    public static final Material field_151575_d = new Material(false, true, false); // wood
    public static final Material field_151576_e = new Material(false, true, false); // rock
    public static final Material field_151573_f = new Material(false, true, false); // iron
    public static final Material field_151586_h = new Material(true, false, true); // water
    public static final Material field_151584_j = new Material(false, true, false); // leaves
    public static final Material field_151585_k = new Material(false, false, false); // plants
    public static final Material field_151592_s = new Material(false, true, false); // glass
    public static final Material field_76233_E = new Material(false, true, false); // piston

    private final boolean liquid;
    private final boolean solid;
    private final boolean replaceable;

    /**
     * Unlike the game's Material, which takes a map colour and gets these traits from subclasses,
     * this stub fixes all three at construction and exposes only isLiquid.
     */
    public Material(boolean liquid, boolean solid, boolean replaceable) {
        this.liquid = liquid;
        this.solid = solid;
        this.replaceable = replaceable;
    }

    /** isLiquid */
    public boolean func_76224_d() {
        return liquid;
    }

}
