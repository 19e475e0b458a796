/*
 * A fixed table of projectile calibers. Each entry holds diameter, spread (moa), shape
 * coefficient, damage, penetration, muzzle velocity, weight and normal powder charge, plus a flag
 * for multi-projectile shot loads and the bullet types it cannot be made as. Other code reads
 * these through the Caliber getters or the excludes check, and no value is computed here.
 */
package com.zaltabex.gunmod.api.guns.bullet;

import java.util.ArrayList;

import static com.zaltabex.gunmod.api.guns.bullet.BulletType.*;

public enum BulletCaliber implements Caliber {
    /**
     * Arguments run diameter, moa, shape coefficient, base damage, penetration, muzzle velocity,
     * weight and normal powder charge, then an optional shot flag, then excluded types. So _311
     * has diameter 7.92, moa 1, velocity 720 and weight 9.71984, and excludes WAD.
     */
    _311(7.92f, 1F, 0.328f, 14, 2.0f, 720, 9.71984f, 1.1f, WAD),
    _312(7.92f, 1F, 0.304f, 14.1f, 2.0f, 720, 7.9f, 1.13f, WAD),
    _762_TOKAREV(7.92f, 1.1F, 0.304f, 10.1f, 1.4f, 442, 5.8f, 1.13f, WAD),
    _223(5.56f, 1F, 0.340f, 9, 2.0f, 1006, 3.56f, 1F, WAD),
    _545(5.45f, 1F, 0.285f, 8, 2.2f, 890, 3.68f, 1F, WAD),
    _308(7.92f, 1F, 0.248f, 13.5f, 1.9f, 840, 9.21984f, 1F, WAD),

    _9MM(9.01f, 1F, 0.149f, 12.8f, 1.3f, 381, 7.45f, 1f, WAD),
    _45_ACP(11.5f, 1F, 0.23f, 13.3f, 1.2f, 253, 14.9f, 1f, WAD),
    _45_COLT(11.5f, 1F, 0.19f, 13.8f, 2.0f, 262, 16.52f, 1.3f, WAD),
    _5728(5.7f, 1F, 0.19f, 9.8f, 2.0f, 262, 6f, 1f, WAD),

    /**
     * Shot loads pass true before their exclusions. _no_4_pellet has the widest moa in the table,
     * 40, and excludes both HOLLOWPOINT and WAD, which leaves only LEAD.
     */
    _00_buckshot(8.38f, 3f, 0.43f, 3.0f, 0.2F, 250, 3.434f, 1f, true, HOLLOWPOINT, WAD),
    _no_4_pellet(3.3f, 40f, 0.43f, 1.5f, 0.1F, 250, 0.209f, 1f, true, HOLLOWPOINT, WAD),
    _12_gauge_slug(18.51f, 1.2f, 0.33f, 16.0f, 2f, 250, 28f, 1f, true, WAD),
    /**
     * These two entries carry identical figures and use the shorter constructor, so isShot is
     * false. They exclude HOLLOWPOINT and LEAD, which leaves WAD.
     */
    _12_gauge_hull(18.51f, 1f, 3.83f, 0.5f, 1.1f, 250, 2f, 1f, HOLLOWPOINT, LEAD),
    _BLUNDER_BUSS_PATCH(18.51f, 1f, 3.83f, 0.5f, 1.1f, 250, 2f, 1f, HOLLOWPOINT, LEAD),

    _45_CALIBER_BALL(11.5f, 1f, 0.65f, 16.1f, 0.5F, 243, 11.46f, 1f, true, HOLLOWPOINT, WAD),
    _50_CALIBER_BALL(12.7f, 1f, 0.75f, 16.9f, 0.4F, 263, 11.86f, 1f, true, HOLLOWPOINT, WAD);


    private float diameter;
    private float bCoef; //Bullet shape coef
    private float baseDamage;
    private float penValue;
    private float muzzleVelocity;
    private float weight;
    private float normalPowderCharge;
    private float moa;
    /**
     * This list is public and mutable, so changes made through this field also change what
     * excludes reports.
     */
    public final ArrayList<BulletType> exclude;
    private final boolean isShot;

    /**
     * The parameter order differs from the field order because moa comes second. The varargs types
     * are added one by one to a new list, so an empty exclusion argument makes excludes return
     * false for every type, and a repeated type is kept twice.
     */
    BulletCaliber(float diameter, float moa, float bCoef, float baseDamage, float penValue, float muzzleVelocity, float weight, float normalPowderCharge, boolean shot, BulletType... exclude) {
        this.diameter = diameter;
        this.bCoef = bCoef;
        this.baseDamage = baseDamage;
        this.penValue = penValue;
        this.muzzleVelocity = muzzleVelocity;
        this.weight = weight;
        this.normalPowderCharge = normalPowderCharge;
        this.moa = moa;
        this.exclude = new ArrayList<>();
        for (BulletType type : exclude) {
            this.exclude.add(type);
        }
        this.isShot = shot;

    }

    /**
     * Constants that pass no flag use this shorter form, which delegates with shot set to false.
     */
    BulletCaliber(float diameter, float moa, float bCoef, float baseDamage, float penValue, float muzzleVelocity, float weight, float normalPowderCharge, BulletType... exclude) {
        this(diameter, moa, bCoef, baseDamage, penValue, muzzleVelocity, weight, normalPowderCharge, false, exclude);
    }

    @Override
    public float getBaseDamage() {
        return baseDamage;
    }

    @Override
    public float getbCoef() {
        return bCoef;
    }

    @Override
    public float getPenValue() {
        return penValue;
    }

    @Override
    public float getMuzzleVel() {
        return muzzleVelocity;
    }

    @Override
    public float getWeight() {
        return weight;
    }

    @Override
    public float getDiameter() {
        return diameter;
    }

    @Override
    public float getNormalPowderCharge() {
        return normalPowderCharge;
    }

    @Override
    public boolean excludes(BulletType type) {
        // Runs a linear search over at most two entries for the constants shown.
        return exclude.contains(type);
    }

    @Override
    public boolean isShot() {
        return isShot;
    }

    @Override
    public float getMoa() {
        return this.moa;
    }
}
