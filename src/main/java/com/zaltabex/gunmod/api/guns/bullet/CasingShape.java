/*
 * A table of cartridge casings. Each names its powder, powder multiplier, normal pressure,
 * velocity multiplier, amount produced and the calibers that fit it, plus flags for paper, shot,
 * primer, manual recipe and excludeCPress. getNormalWeight and getNormalEnergy derive their
 * results from the first caliber or from the Powder, and every other method returns a stored
 * field.
 */
package com.zaltabex.gunmod.api.guns.bullet;

import com.zaltabex.gunmod.common.guns.bullet.Bullets;
import com.zaltabex.gunmod.common.guns.bullet.Powder;

import java.util.ArrayList;
import java.util.List;

public enum CasingShape implements Shape {
    /**
     * NO CASING BULLETS
     */
    NONCASING(1f, 1f, 1.0f, Bullets.BLACK_POWDER, 0),
    /**
     * INTERMEDIATE CARTRIDGES
     */
    _556x45(24.0f, 62366, 1.0f, Bullets.RIFLE_POWDER, 4, BulletCaliber._223),
    _545x39(23.5f, 51488, 1.0f, Bullets.RIFLE_POWDER, 5, BulletCaliber._545),

    /**
     * PISTOL CARTRIDGES
     */


    _9mm_Luger(5.0f, 36000, 1.0f, Bullets.PISTOL_POWDER, 11, BulletCaliber._9MM),
    _9x18_MAKAROV(3.6f, 23500, 1.0f, Bullets.PISTOL_POWDER, 15, BulletCaliber._9MM),
    _9x21_GYURZA(9.2f, 34084, 1.1f, Bullets.PISTOL_POWDER, 13, BulletCaliber._9MM),
    _45_ACP(4.6f, 21000, 1.0f, Bullets.PISTOL_POWDER, 8, BulletCaliber._45_ACP, BulletCaliber._45_COLT),


    /**
     * RIFLE CARTRIDGES
     */
    _762x51(52, 60191, 1.0f, Bullets.RIFLE_POWDER, 3, BulletCaliber._308, BulletCaliber._311, BulletCaliber._312, BulletCaliber._762_TOKAREV),
    _762x39(25f, 45010, 1.0f, Bullets.RIFLE_POWDER, 4, BulletCaliber._308, BulletCaliber._311, BulletCaliber._312, BulletCaliber._762_TOKAREV),
    _762x54R(64, 56565, 1.2f, Bullets.RIFLE_POWDER, 2, BulletCaliber._308, BulletCaliber._311, BulletCaliber._312, BulletCaliber._762_TOKAREV),

    /**
     * _762x25 takes the same four calibers as the rifle 7.62 cases, but it uses pistol powder and
     * a 0.625 velocity multiplier.
     */
    _762x25(5.8f, 36259, 0.625f, Bullets.PISTOL_POWDER, 13, BulletCaliber._308, BulletCaliber._311, BulletCaliber._312, BulletCaliber._762_TOKAREV),
    _57x28(5.3f, 50038, 1.0f, Bullets.PISTOL_POWDER, 10, BulletCaliber._5728),

    _45_LONG(5.3f, 14000, 1, Bullets.RIFLE_POWDER, 5, BulletCaliber._45_ACP, BulletCaliber._45_COLT),

    /**
     * PAPER(MUST BE BULLETS)
     * DUMMIES
     */
    _12_gauge_brass(false, false, 40.0f, 14000, 1.0f, Bullets.PISTOL_POWDER, 5, false, true, 31.977f, true, BulletCaliber._12_gauge_hull),

    /**
     * Long-form arguments run canBePaper, manualRecipe, powder multiplier, pressure, velocity
     * multiplier, powder, amount, excludeCpress, canHaveShot, normal weight, requiresPrimer, then
     * calibers. The three paper entries need no primer and set excludeCpress.
     */
    _45_PAPER(true, false, 80.0f, 30000, 1.0f, Bullets.BLACK_POWDER, 5, true, false, 0, false, BulletCaliber._45_CALIBER_BALL),
    _50_PAPER(true, false, 80.0f, 40000, 1.0f, Bullets.BLACK_POWDER, 5, true, false, 0, false, BulletCaliber._50_CALIBER_BALL),
    /**
     * _BLUNDER_BUSS is the only paper entry that also allows shot.
     */
    _BLUNDER_BUSS(true, false, 80.0f, 40000, 1.0f, Bullets.BLACK_POWDER, 5, true, true, 0, false, BulletCaliber._BLUNDER_BUSS_PATCH),

    ;

    /**
     * This is the varargs array as passed in. Its order matters because getNormalWeight reads
     * index 0.
     */
    private Caliber[] caliber;
    private float powderMult;
    private float pressure;
    private Powder powderType;
    private float vel; //Vel Multiplier
    private int amtProduced;
    private boolean excludeCPress;
    private boolean canHaveShot;
    private float normalWeight;
    private boolean requiresPrimer;
    private boolean canBePaper;
    public final boolean manualRecipe;

    CasingShape(boolean canBePaper, boolean manualRecipe, float mult, float normalPressure, float velMult, Powder powder, int amt, boolean excludeCpress, boolean canHaveShot, float normalWeight, boolean requiresPrimer, Caliber... cal) {
        this.caliber = cal;
        this.powderMult = mult;
        this.vel = velMult;
        this.pressure = normalPressure;
        this.powderType = powder;
        this.amtProduced = amt;
        this.excludeCPress = excludeCpress;
        this.canHaveShot = canHaveShot;
        this.normalWeight = normalWeight;
        this.requiresPrimer = requiresPrimer;
        this.manualRecipe = manualRecipe;
        this.canBePaper = canBePaper;
    }

    /**
     * Fills the long form's flags with false except requiresPrimer, and leaves normal weight at 0.
     * getNormalWeight then falls back to the first caliber, which gives 3.56 for _556x45 through
     * _223.
     */
    CasingShape(float powderMult, float normalPressure, float velMult, Powder powder, int amt, Caliber... cal) {
        this(false,false, powderMult, normalPressure, velMult, powder, amt, false, false, 0, true, cal);
    }




    @Override
    public boolean requiresPrimer() {
        // This is false only for _45_PAPER, _50_PAPER and _BLUNDER_BUSS.
        return requiresPrimer;
    }

    @Override
    public List<Caliber> getCaliber() {
        // Builds a new list on each call, so callers can change it without touching the enum's
        // array. The order follows the constructor arguments.
        List<Caliber> l = new ArrayList<>();
        for (Caliber b : caliber) {
            l.add(b);
        }
        return l;
    }

    @Override
    public int getAmtProduced() {
        return this.amtProduced;
    }

    @Override
    public float getPressure() {
        return this.pressure;
    }

    @Override
    public float getVelocityMultiplier() {
        return this.vel;
    }

    @Override
    public float getPowderMult() {
        return this.powderMult;
    }

    @Override
    public Powder getPowderType() {
        return this.powderType;
    }

    @Override
    public boolean excludesCP() {
        // This is true only for the three paper entries.
        return this.excludeCPress;
    }

    @Override
    public boolean canHaveShot() {
        return canHaveShot;
    }

    @Override
    public float getNormalWeight() {
        // A normal weight of 0 means use the first caliber's weight, so _45_PAPER gets 11.46 from
        // _45_CALIBER_BALL. NONCASING lists no caliber, so it keeps its weight of 0.
        return this.normalWeight == 0 && this.caliber.length > 0 ? this.caliber[0].getWeight() : this.normalWeight;
    }

    @Override
    public boolean canBePaper() {
        return this.canBePaper;
    }

    @Override
    public float getNormalEnergy() {
        // A product of three factors, so _762x54R gives 64 times the rifle powder's burn rate
        // times its energy. A zero in any factor gives zero.
        return this.powderMult * this.powderType.getBurnRate() * this.powderType.getEnergy();
    }

}
