// Stand-in for Minecraft 1.12.2 (not the real game): a kind of damage (its type name, whether it is a projectile).
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class DamageSource {
    public final String field_76373_n;
    private boolean projectile;

    public DamageSource(String damageType) {
        this.field_76373_n = damageType;
    }

    /** The entity responsible, or null. */
    public Entity func_76346_g() {
        return null;
    }

    public DamageSource func_76349_b() {
        projectile = true;
        return this;
    }

}
