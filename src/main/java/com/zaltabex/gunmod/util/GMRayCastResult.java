/*
 * Collects the outcome of one ray cast: its start point, its end point, and the block, face and
 * entity hit when there are any. Setters are called as the cast proceeds, and any field left unset
 * reads as null.
 */
package com.zaltabex.gunmod.util;

import com.zaltabex.machinelib.common.util.Vec3dML;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

public class GMRayCastResult {
	
	private RayTracing.EntityWrapper hitEntity;
	private Vec3dML hit;
	private Vec3dML origin;
	private EnumFacing faceHit;
	private BlockPos hitBlock;
	
	public GMRayCastResult(Vec3dML origin) {
		this.origin = origin;
	}
	public void hit(Vec3dML hit) {
		this.hit = hit;
	}
	/**
	 * Overloaded with hit(Vec3dML); an EnumFacing argument sets the face, not the point.
	 */
	public void hit(EnumFacing hit) {
		this.faceHit = hit;
	}
	public void hitEntity(RayTracing.EntityWrapper hitEntity) {
		this.hitEntity = hitEntity;
	}
	public EnumFacing getFace() {
		return this.faceHit;
	}
	public Vec3dML getHit() {
		return this.hit;
	}
	public RayTracing.EntityWrapper getHitEntity() {
		return this.hitEntity;
	}
	public Vec3dML getOrigin() {
		return origin;
	}
	public BlockPos getHitBlock() {
		return hitBlock;
	}
	public void hitBlock(BlockPos block) {
		this.hitBlock = block;
	}
	
}
