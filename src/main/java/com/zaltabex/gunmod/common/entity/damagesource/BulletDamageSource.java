/*
 * Damage source of type "shot" credited to the shooter. It carries the bullet's data, speed,
 * origin and hit point, so handlers of the damage can read them.
 */
package com.zaltabex.gunmod.common.entity.damagesource;

import com.zaltabex.gunmod.common.guns.bullet.BulletData;
import com.zaltabex.machinelib.common.util.Vec3dML;

import net.minecraft.entity.Entity;
import net.minecraft.util.EntityDamageSource;

public class BulletDamageSource extends EntityDamageSource {

	public final Vec3dML hit;
	public final Vec3dML origin;
	public final BulletData bullet;
	public final float speed;
	public BulletDamageSource(Entity shooter , Vec3dML hit, Vec3dML origin, BulletData data, float speed) {
		super("shot", shooter);
		this.hit = hit;
		this.bullet = data;
		this.speed = speed;
		this.origin = origin;
		this.func_76349_b();
	}

}
