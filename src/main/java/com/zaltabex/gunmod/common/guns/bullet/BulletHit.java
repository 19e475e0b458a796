/*
 * Holds the outcome of one bullet's flight, meaning the entity and block struck, positions, bullet
 * data and speed, as a queued IThingDoer task. On the server it resolves the bullet by registry id
 * and the entity by UUID. It then applies bullet damage scaled by the speed multiplier and spawns
 * landing particles on a struck block; the client side does nothing.
 */
package com.zaltabex.gunmod.common.guns.bullet;

import com.zaltabex.gunmod.api.queing.IThingDoer;
import com.zaltabex.gunmod.common.entity.damagesource.BulletDamageSource;
import com.zaltabex.gunmod.util.RayTracing;
import com.zaltabex.machinelib.common.util.Vec3dML;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class BulletHit implements IThingDoer
{

	
	private World world;
	private Vec3dML hitPos;
	private RayTracing.EntityWrapper entityHit;
	private int bulletId;
	private float speedMult;
	public final Entity shooter;
	private BlockPos hitBlock;
	private Vec3dML origin;
	private BulletData data;
	private float speed;

	public BulletHit(World world, Entity shooter,Vec3dML hitPos, Vec3dML origin, RayTracing.EntityWrapper entityHit,BlockPos hitBlock, BulletData data,float speedMult,int id,float speed)
	{
		this.hitPos = hitPos;
		this.world = world;
		this.entityHit = entityHit;
		this.bulletId=id;
		this.speedMult = speedMult;
		this.shooter=shooter;
		this.hitBlock=hitBlock;
		this.origin=origin;
		this.data=data;
		this.speed=speed;
	}

	public RayTracing.EntityWrapper getEntityHit() 
	{
		return entityHit;
	}

	public Vec3dML getHitPos() 
	{
		return hitPos;
	}

	public Vec3dML getOrigin() 
	{
		return origin;
	}

	public int getBulletId() 
	{
		return bulletId;
	}

	public float getSpeedMult() 
	{
		return speedMult;
	}

	public World getWorld() 
	{
		return world;
	}

	public BlockPos getHitBlock() 
	{
		return hitBlock;
	}

	/**
	 * Replaces the entity that doThingsServer will damage.
	 */
	public void hitEntity(RayTracing.EntityWrapper hitEntity)
	{
		this.entityHit=hitEntity;
	}

	public BulletData getBulletData() 
	{
		return data;
	}
	public float speed() 
	{
		return speed;
	}
	@Override
	public void doThingsServer() 
	{

		// Bullets.get throws if the id is not a valid index into Bullets.BULLETS.
		Bullet bullet=Bullets.get(this.getBulletId());
		BlockPos hitBlock=this.getHitBlock();

		// The world is cast to WorldServer, so this task must run with a server world; an unknown
		// or unloaded UUID leaves entity null and skips the damage.
		Entity entity=this.getEntityHit()==null?null:((WorldServer)world).func_175733_a(UUID.fromString(this.getEntityHit().id));
		if(!world.field_72995_K &&  entity!=null)
		{

			// The hurt-resistance timer is zeroed before and after the hit so that neither this
			// damage nor the next bullet's is swallowed by the invulnerability window.
			entity.field_70172_ad = 0;
			System.out.println("damage: "+bullet.getBaseDamage()*this.getSpeedMult());
			// Damage is base damage times the speed multiplier, e.g. 8 × 0.75 = 6.
			entity.func_70097_a(new BulletDamageSource(this.shooter, this.getHitPos(),this.getOrigin(),this.getBulletData(),this.speed()), bullet.getBaseDamage()*this.getSpeedMult());
			entity.field_70172_ad = 0;
		}
		if(hitBlock!= null)
		{
			// Uses the struck block's own landing effect, with 10 particles at the hit block.
			this.world.func_180495_p(hitBlock).func_177230_c().addLandingEffects(this.world.func_180495_p(hitBlock), (WorldServer)this.world, hitBlock, this.world.func_180495_p(hitBlock), null, 10);
		}
	}

	@Override
	public void doThingsClient()
	{
	}
}
