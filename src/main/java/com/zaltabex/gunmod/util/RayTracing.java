/*
 * Casts a segment through a world, first against blocks and then against entity snapshots kept in
 * a shared table. rayCast lets the block trace shorten the segment and pads a box around what is
 * left. It then collects candidates from the table cells that the box covers and keeps the
 * candidate nearest the start. EntityWrapper copies an entity's id, class, position, box and
 * parts, so lookups work on those copies.
 */
package com.zaltabex.gunmod.util;

import com.google.common.base.Predicate;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Table;
import com.google.common.collect.Tables;
import com.zaltabex.gunmod.api.queing.IThingDoer;
import com.zaltabex.gunmod.common.entity.Tracer;
import com.zaltabex.machinelib.common.util.Vec3dML;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class RayTracing implements IThingDoer {

	/**
	 * Readers lock on the table itself, so code that changes it needs the same lock; cells are
	 * looked up by x and z divided by 16 and floored.
	 */
	public static Table<Integer, Integer, List<EntityWrapper>> EntityMaps = Tables.newCustomTable(Maps.newHashMap(), Maps::newHashMap);
	
	public static List<EntityWrapper> getEntitiesInAABBexcluding(@Nullable String excludeId, AxisAlignedBB boundingBox, @Nullable Predicate<? super EntityWrapper> predicate) {
		List<EntityWrapper> list = Lists.<EntityWrapper>newArrayList();
        // Widen the box by World.MAX_ENTITY_RADIUS on each side, then divide by 16 and floor; minX
        // -3 and maxX 20 with radius 2 give keys -1 through 1.
        int i = MathHelper.func_76128_c((boundingBox.field_72340_a - World.MAX_ENTITY_RADIUS) / 16.0D);
        int j = MathHelper.func_76128_c((boundingBox.field_72336_d + World.MAX_ENTITY_RADIUS) / 16.0D);
        int k = MathHelper.func_76128_c((boundingBox.field_72339_c - World.MAX_ENTITY_RADIUS) / 16.0D);
        int l = MathHelper.func_76128_c((boundingBox.field_72334_f + World.MAX_ENTITY_RADIUS) / 16.0D);
        for (int i1 = i; i1 <= j; ++i1) {
            for (int j1 = k; j1 <= l; ++j1) {
            	if (EntityMaps == null) System.out.println("broke");
            	synchronized (EntityMaps) {
                	List<EntityWrapper> entityList = EntityMaps.get(i1, j1);
                	if (entityList != null) getEntitiesWithinAABBForEntity(entityList, excludeId, boundingBox, list, predicate);
				}
            }
        }
		return list;
	}
	
	/**
	 * Adds to listToFill each wrapper whose box intersects aabb, whose id differs from excludeId
	 * and which passes filter; a null filter accepts all.
	 */
	public static void getEntitiesWithinAABBForEntity(List<EntityWrapper> list, @Nullable String excludeId, AxisAlignedBB aabb, List<EntityWrapper> listToFill, Predicate<? super EntityWrapper> filter) {
        if (!list.isEmpty()) {
            for (EntityWrapper entity : list) {
            	if (entity.bb == null) continue;
            	if (!entity.bb.func_72326_a(aabb) || entity.id.equals(excludeId)) continue;
            	if (filter == null || filter.apply(entity)) listToFill.add(entity);
            	// Parts are checked even when the parent fails the filter, but only once the
            	// parent box intersects and its id isn't excluded.
            	List<EntityWrapper> entityParts = entity.getParts();
            	if (entityParts != null) {
                	for (EntityWrapper part : entityParts) {
                		if (part.id.equals(excludeId)) continue;
                		if (part.bb.func_72326_a(aabb)) {
                    		if (filter == null || filter.apply(part)) listToFill.add(part);
                    	}
                	}
            	}
            }
        }
	}
	
	/**
	 * The hit point is the nearest entity intercept, else the block hit, else newPos; the hit
	 * block stays set even when an entity is hit.
	 */
	public static GMRayCastResult rayCast(String exclude, World world, Vec3dML oldPos, Vec3dML newPos) {
		GMRayCastResult ray = new GMRayCastResult(oldPos);
		Vec3d op = new Vec3d(oldPos.x, oldPos.y, oldPos.z);
		Vec3d np = new Vec3d(newPos.x, newPos.y, newPos.z);
		// Liquids stop the trace and blocks without collision boxes are passed through; a hit
		// moves newPos to the impact, so entities behind it are ignored.
		RayTraceResult worldRay = world.func_147447_a(op, np, true, true, false);
		if (worldRay != null) {
			newPos = new Vec3dML(worldRay.field_72307_f.field_72450_a, worldRay.field_72307_f.field_72448_b, worldRay.field_72307_f.field_72449_c);
			ray.hitBlock(worldRay.func_178782_a());
			ray.hit(worldRay.field_178784_b);
		}
		np = new Vec3d(newPos.x, newPos.y, newPos.z);
		EnumFacing faceHit = null;
		EntityWrapper hit = null;
		// Pads the remaining segment by 0.3 on every side; from (0,64,0) to a block hit at
		// (5,64,0) it covers x from -0.3 to 5.3.
		AxisAlignedBB entityArea = new AxisAlignedBB(oldPos.x, oldPos.y, oldPos.z, newPos.x, newPos.y, newPos.z).func_186662_g(0.3);
		// isType compares classes exactly, so only Tracer itself is skipped, not its subclasses.
		Predicate<EntityWrapper> filter = entity -> !entity.isType(Tracer.class);
		List<EntityWrapper> list = getEntitiesInAABBexcluding(exclude, entityArea, filter);
		for (EntityWrapper e : list) {
			if (e.bb == null) continue;
			RayTraceResult entityRay = e.bb.func_72327_a(op, np);
			if (entityRay != null) {
				// The nearest entity is judged by its stored position's distance to oldPos, and
				// each later intercept is tested only up to the latest np.
				if (hit == null || hit.position.distanceTo(oldPos) > e.position.distanceTo(oldPos)) {
					hit = e;
					faceHit = entityRay.field_178784_b;
					np = entityRay.field_72307_f;
				}
			}
		}
		if (hit != null) {
			if (faceHit != null) ray.hit(faceHit);
			ray.hitEntity(hit);
		}
		ray.hit(new Vec3dML(np.field_72450_a, np.field_72448_b, np.field_72449_c));
		return ray;
	}
	
	public static class EntityWrapper {
		
		public final String id;
		public final Vec3dML position;
		public final AxisAlignedBB bb;
		public final List<EntityWrapper> parts = new ArrayList<EntityWrapper>();
		public final Class<? extends Entity> entityClass;
		
		public boolean isType(Class<? extends Entity> clazz) {
			return this.entityClass.equals(clazz);
		}
		public EntityWrapper(Entity e) {
			this.id = e.func_110124_au().toString();
			this.entityClass = e.getClass();
			this.position = new Vec3dML(e.field_70165_t, e.field_70163_u, e.field_70161_v);
			AxisAlignedBB bb = e.func_174813_aQ();
			this.bb = bb == null ? null : new AxisAlignedBB(bb.field_72340_a, bb.field_72338_b, bb.field_72339_c, bb.field_72336_d, bb.field_72337_e, bb.field_72334_f);
			if (e.func_70021_al() != null) { 
				for (Entity e1 : e.func_70021_al()) {
					parts.add(new EntityWrapper(e1));
				}
			}
		}
		/**
		 * Flattens the tree into a new list: direct parts first, then each part's own descendants
		 * in turn.
		 */
		public List<EntityWrapper> getParts() {
			List<EntityWrapper> l = new ArrayList<EntityWrapper> ();
			l.addAll(parts);
			for (EntityWrapper e : parts) {
				l.addAll(e.getParts());
			}
			return l;
		}
		@Override
		public boolean equals(Object obj) {
			if (obj instanceof EntityWrapper) {
				return ((EntityWrapper) obj).id.equals(this.id);
			}
			if (obj instanceof Entity) {
				return this.id.equals(((Entity) obj).getPersistentID().toString());
			}
			return false;
		}
		
	}
	
	@Override
	public void doThingsServer() {
		
	}
	@Override
	public void doThingsClient() {
		
	}
	
}
