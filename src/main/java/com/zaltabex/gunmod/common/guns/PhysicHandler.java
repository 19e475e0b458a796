package com.zaltabex.gunmod.common.guns;

import akka.japi.Pair;

import net.minecraft.util.math.Vec3d;

public class PhysicHandler {

    /**
     * Moves pos by motion scaled by secs and returns it paired with the same motion.
     */
    public static Pair<Vec3d, Vec3d> nextPos(Vec3d pos, Vec3d motion, float secs, int pen) {
        Vec3d newPos = pos.func_178787_e(motion.func_186678_a(secs));
        return new Pair(newPos, motion);
    }
}
