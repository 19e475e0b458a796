/*
 * A getter-only view of a caliber's figures and allowed bullet types, implemented by
 * BulletCaliber.
 */
package com.zaltabex.gunmod.api.guns.bullet;

public interface Caliber {
    float getBaseDamage();
    float getbCoef();
    float getPenValue();
    float getMuzzleVel();
    float getWeight();
    float getDiameter();
    float getNormalPowderCharge();
    boolean excludes(BulletType type);
    boolean isShot();
    float getMoa();
}
