/*
 * Result holders for ray traces: RayHit keeps the hit position, and its two subclasses add either
 * the Block or the RayTracing.EntityWrapper that was hit.
 */
package com.zaltabex.gunmod.common.raytracing;

import com.zaltabex.gunmod.util.RayTracing;

import net.minecraft.block.Block;
import net.minecraft.util.math.Vec3d;

public class RayTracer {

    public static class RayHit {
        public Vec3d pos;
    }

    public static class BlockHit extends RayHit {
        public Block block;

    }

    public static class EntityHit extends RayHit {
        public RayTracing.EntityWrapper entity;
    }
}
