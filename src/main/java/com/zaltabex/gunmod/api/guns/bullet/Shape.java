/*
 * The casing contract implemented by CasingShape: the calibers a casing fits, its output count,
 * pressure, powder figures, flags, and derived weight and energy.
 */
package com.zaltabex.gunmod.api.guns.bullet;

import com.zaltabex.gunmod.common.guns.bullet.Powder;

import java.util.List;

public interface Shape {
    List<Caliber> getCaliber();
    int getAmtProduced();
    float getPressure();
    float getVelocityMultiplier();
    float getPowderMult();
    Powder getPowderType();
    boolean excludesCP();
    boolean canBePaper();
    boolean canHaveShot();
    float getNormalWeight();
    boolean requiresPrimer();
    float getNormalEnergy();
}
