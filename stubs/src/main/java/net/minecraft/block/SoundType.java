// Stand-in for Minecraft 1.12.2 (not the real game): the sounds a block makes (break, step, place, hit, fall).
package net.minecraft.block;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundType {
    public static final SoundType field_185848_a = of("wood");
    public static final SoundType field_185850_c = of("grass");
    public static final SoundType field_185851_d = of("stone");
    /**
     * All four types here have volume and pitch 1, whereas the game's metal sound has pitch 1.5.
     */
    public static final SoundType field_185852_e = of("metal");

    public final float field_185860_m;
    public final float field_185861_n;
    private final SoundEvent breakSound;
    private final SoundEvent stepSound;
    private final SoundEvent placeSound;
    private final SoundEvent hitSound;
    private final SoundEvent fallSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
        this.field_185860_m = volume;
        this.field_185861_n = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    private static SoundType of(String kind) {
        return new SoundType(1.0F, 1.0F, sound(kind, "break"), sound(kind, "step"), sound(kind, "place"), sound(kind, "hit"), sound(kind, "fall"));
    }

    private static SoundEvent sound(String kind, String what) {
        return new SoundEvent(new ResourceLocation("minecraft", "block." + kind + "." + what));
    }

    /** getBreakSound */
    public SoundEvent func_185845_c() {
        return breakSound;
    }

}
