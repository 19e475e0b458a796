package com.zaltabex.gunmod.api.queing;

import net.minecraft.world.World;

/**
 * Base for tick-driven tasks: subclasses advance currentTime from 0 and compare it with maxTime.
 */
public abstract class ThingToDoWIthTime implements IThingDoer {
    protected int currentTime = 0;

    /**
     * The number of ticks the thing runs for.
     * <br> It's the caller's responsibility to set this right.
     **/
    protected int maxTime = 0;
    protected World world;


    protected ThingToDoWIthTime(World world, int maxTime) {
        this.maxTime = maxTime;
        this.world = world;
    }

    /**
     * How much time has passed.
     *
     * @return current time
     */
    public int getCurrentTime() {
        return currentTime;
    }

    public int getMaxTime() {
        return maxTime;
    }
}
