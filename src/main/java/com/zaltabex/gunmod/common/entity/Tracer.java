/*
 * Bare entity whose init hook and both NBT hooks are empty, so it registers no data of its own and
 * saves nothing beyond what Entity handles.
 */
package com.zaltabex.gunmod.common.entity;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;

public class Tracer extends Entity{

	
	
	private static final AxisAlignedBB BOX = new AxisAlignedBB(0, 0, 0, 0, 0, 0);
	private static final AxisAlignedBB RBOX = new AxisAlignedBB(0,0,0,0.1,0.1,0.1);
	
	
	public Tracer(World worldIn) {
		super(worldIn);
	}

	@Override
	protected void func_70088_a() {}
	
	@Override
	protected void func_70037_a(NBTTagCompound compound) {}

	@Override
	protected void func_70014_b(NBTTagCompound compound) {}

}
