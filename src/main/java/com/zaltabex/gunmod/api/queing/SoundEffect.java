/*
 * Holds one queued sound and plays it from doThingsServer at the stored position in the PLAYERS
 * category with the stored volume and pitch; doThingsClient does nothing.
 */
package com.zaltabex.gunmod.api.queing;

import com.zaltabex.machinelib.common.util.Vec3dML;

import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

public class SoundEffect implements IThingDoer {
    Vec3dML pos;
    SoundEvent event;
    float pitch;
    float volume;
    /**
     * World the sound plays in; Reload passes its own world here.
     */
    World world;

    /**
     * Volume comes before pitch, in playSound's argument order.
     */
    public SoundEffect(World world, Vec3dML pos, SoundEvent event, float vol, float pitch) {
        this.pos = pos;
        this.event = event;
        this.pitch = pitch;
        this.volume = vol;
        this.world = world;
    }

    public float getPitch() {
        return pitch;
    }

    public Vec3dML getPos() {
        return pos;
    }

    public SoundEvent getEvent() {
        return event;
    }

    public float getVolume() {
        return volume;
    }

    @Override
    public void doThingsClient() {
    }

    @Override
    public void doThingsServer() {
        // The first argument is null, so no player is passed; volume precedes pitch, as the
        // constructor notes.
        world.func_184148_a(null, this.getPos().x, this.getPos().y, this.getPos().z, getEvent(), SoundCategory.PLAYERS,
                this.getVolume(), this.getPitch());
    }
}
