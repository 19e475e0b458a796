package com.zaltabex.gunmod.api.guns;

import com.zaltabex.gunmod.api.guns.bullet.CasingShape;
import com.zaltabex.gunmod.api.guns.bullet.Shape;
import com.zaltabex.gunmod.api.guns.parts.Barrel;
import com.zaltabex.gunmod.api.guns.parts.GunPart;
import com.zaltabex.gunmod.api.guns.parts.PartFunction;
import com.zaltabex.gunmod.api.guns.parts.StatModifier;
import com.zaltabex.gunmod.common.guns.ComponentLayout;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.machinelib.common.network.PacketUtils;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.minecraft.init.SoundEvents;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.common.network.ByteBufUtils;

/**
 * Used for an assembly to get stats from gun parts.
 * This will load up all the stats about a weapon when ran.
 * Anything in this class can be used to affect handling, recoil, reload timers etc.
 * <p>
 * Currently it will track the following :
 * <ul>
 * <li>The lowest Psi tollerance of any functional part</li>
 * <li>The malfunction chance of all functional parts.</li>
 * <li>The stat changes of all functional parts</li>
 * <li>A list of all functions available to the gun.</li>
 * <li>A list of shapes that can be fired</li>
 * </ul>
 * A function that is not currently accessible by the gun will contain a malfunction percent of 1.
 * </p>
 *
 *
 */
public class WeaponStatTracker extends StatTracker {
    public final String id, recName;
    public final int optic;

    private final HashMap<PartFunction, Float> malfunction = new HashMap<>();
    private final HashMap<StatModifier, Float> modifiers = new HashMap<>();
    private final List<PartFunction> characteristics = new ArrayList<>();
    private final List<PartFunction> unseen = new ArrayList<>();
    private final List<Shape> validCartridges = new ArrayList<>();

    public SoundEvent gunshot = SoundEvents.field_187677_b;
    private float soundPriority = 0;
    public float lowestPsiTolerance = Float.MAX_VALUE;
    private float barrelLen = 0;
    public WeaponStatTracker(ComponentLayout layout) {
        soundPriority = 0;
        Collections.addAll(this.unseen, PartFunction.values());
        Collections.addAll(validCartridges, CasingShape.values());
        loadStats(layout);

        if (layout.stack.func_77973_b() instanceof ItemGunPart) {
            recName = ((ItemGunPart) layout.stack.func_77973_b()).getPart().getName();
        } else {
            recName = "NONE";
        }
        id = layout.stack.func_77942_o() ? layout.stack.func_77978_p().func_74779_i("id") : "NONE";
        optic = layout.stack.func_77942_o() ? layout.stack.func_77978_p().func_74762_e("selectedSight") : 0;
    }

    public WeaponStatTracker(ByteBuf buf) {
        barrelLen = buf.readFloat();
        lowestPsiTolerance = buf.readFloat();
        gunshot = SoundEvent.field_187505_a.func_148754_a(buf.readInt());
        id = ByteBufUtils.readUTF8String(buf);
        recName = ByteBufUtils.readUTF8String(buf);
        optic = buf.readInt();
        PacketUtils.readEnumMap(buf, malfunction, ordinal -> PartFunction.values()[ordinal]);
        PacketUtils.readEnumMap(buf, modifiers, ordinal -> StatModifier.values()[ordinal]);
        int c = buf.readInt();
        for (int i = 0; i < c; i++) {
            characteristics.add(PartFunction.values()[buf.readInt()]);
        }
        c = buf.readInt();
        for (int i = 0; i < c; i++) {
            this.validCartridges.add(CasingShape.values()[buf.readInt()]);
        }

    }

    public void toBuffer(ByteBuf buf) {
        buf.writeFloat(barrelLen);
        buf.writeFloat(lowestPsiTolerance);
        buf.writeInt(SoundEvent.field_187505_a.func_148757_b(gunshot));
        ByteBufUtils.writeUTF8String(buf, id);
        ByteBufUtils.writeUTF8String(buf, recName);
        buf.writeInt(optic);
        PacketUtils.writeEnumMap(malfunction, buf);
        PacketUtils.writeEnumMap(modifiers, buf);
        buf.writeInt(characteristics.size());
        for (PartFunction f : characteristics) {
            buf.writeInt(f.ordinal());
        }
        buf.writeInt(validCartridges.size());
        for (Shape f : this.validCartridges) {
            buf.writeInt(((CasingShape) f).ordinal());
        }
    }

    /**
     * Search the assembly and track values for quick get methods.
     *
     * @param layout the layout to load from.
     */
    private void loadStats(ComponentLayout layout) {
        if (layout.stack.func_77973_b() instanceof ItemGunPart) {
            if (((ItemGunPart) layout.stack.func_77973_b()).getPart() instanceof Barrel) {
                this.barrelLen = ((Barrel) ((ItemGunPart) layout.stack.func_77973_b()).getPart()).getLength();
            }
        }

        for (StatModifier s : StatModifier.values()) {
            float m = GunPart.getModifier(layout.stack, s);
            if (s == StatModifier.SOUND_PRIORITY && soundPriority < m) {
                soundPriority = m;
                gunshot = GunPart.getGunShot(layout.stack);
            }
            if (this.modifiers.containsKey(s)) {
                float mf = modifiers.get(s);
                this.modifiers.put(s, this.modifiers.get(s) * m);
                if (s == StatModifier.PSI_TOLERANCE && mf < lowestPsiTolerance && mf > 0 && m > 1) {
                    this.lowestPsiTolerance = mf;
                }
            } else {
                this.modifiers.put(s, m);
            }
        }
        List<Shape> toRem = new ArrayList<>();
        for (Shape s : this.validCartridges) {
            if (!GunPart.isValidFor(s, layout.stack)) {
                toRem.add(s);
            }
        }
        for (Shape s : toRem) {
            this.validCartridges.remove(s);
        }

        List<PartFunction> seen = new ArrayList<>();
        for (PartFunction f : unseen) {
            if (GunPart.hasFunction(layout.stack, f)) {
                characteristics.add(f);
                float mfc = ItemGunPart.getCondition(layout.stack).getMalfChance();
                this.malfunction.put(f, mfc + (malfunction.containsKey(f) ? malfunction.get(f) : 0));
                seen.add(f);
            }
        }

        for (PartFunction f : seen) {
            unseen.remove(f);
        }

        for (ComponentLayout l : layout.children) {
            loadStats(l);
        }

    }

    /**
     * can this gun fire a specific cartridge type 
     * @param s the casing and shape of the bullet.
     * @return true if the shape can be fired.
     */
    public boolean canFire( Shape s) {
        return this.validCartridges.contains(s);
    }

    /**
     * @param modifier the stat we want the score for.
     * @return the modifier score.
     * 1 is the default multiplier.
     */
    public float getModifier(StatModifier modifier) {
        return this.modifiers.containsKey(modifier) ? this.modifiers.get(modifier) : 1.0F;
    }
    /**
     * check if a gun contains a part function.
     *
     * @return true if the part function is in this gun.
     */
    public boolean hasFunction(PartFunction func) {
        return characteristics.contains(func);
    }
    /**
     * Helper method for malfunction.
     *
     * @param function the part function to check
     * @return the malfunction chance of the function, 1 if the gun lacks it
     */
    public float getMalf(PartFunction function) {
        return this.malfunction.containsKey(function) ? this.malfunction.get(function) : 1.0F;
    }

    /**
     * @return the barrel length of the weapon.
     * 0 is the default.
     */
    public float barrelLen() {
        return barrelLen;
    }
}
