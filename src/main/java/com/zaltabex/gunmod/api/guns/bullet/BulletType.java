/*
 * Projectile construction types: plain lead, hollow point and wad. Each carries a short name,
 * shape coefficient, damage and penetration figures, fragmentation chance, weight modifier, and a
 * second string kept in the public app field.
 */
package com.zaltabex.gunmod.api.guns.bullet;

public enum BulletType {

    /**
     * Arguments run name, shape coefficient, base damage, penetration, fragmentation chance,
     * weight modifier and app string. HOLLOWPOINT has the highest damage, 1.4, and the highest
     * fragmentation chance, 0.16.
     */
    LEAD("lead", 0.95f, 1.2f, 0.2f, 0.05f, 1F, "lead"),
    HOLLOWPOINT("hp", 0.70f, 1.4f, 0.12f, 0.16f, 0.8F, "hollow_point"),
    WAD("wad", 0.70f, 0.4f, 0.2f, 0.01f, 0.8F, "wad")
    ;



    private float bCoef; //Bullet shape coef
    private float baseDamage;
    private float penValue;
    private float fragChance;
    private float weightMod;
    private String name;
    public String app;

    BulletType(String name, float bCoef, float baseDamage, float penValue, float fragChance, float weightMod, String app) {
        this.bCoef = bCoef;
        this.app = app;
        this.baseDamage = baseDamage;
        this.penValue = penValue;
        this.fragChance = fragChance;
        this.name = name;
        this.weightMod = weightMod;
    }

    public float getFragChance() {
        return fragChance;
    }

    public float getWeightMod() {
        return weightMod;
    }

    public String getName() {
        return name;
    }

    public float getBaseDamage() {
        return baseDamage;
    }

    public float getbCoef() {
        return bCoef;
    }

    public float getPenValue() {
        return penValue;
    }
}
