/*
 * Mixes queued animation tracks into one offset per bone. Each AnimPriority has a queue whose head
 * is the playing track, and getOffset samples those heads on every call. The two passive
 * priorities add together, the higher ones replace each other so the highest with a result wins,
 * and the passive sum is added to that winner. The combined offset is stored per bone name and fed
 * back as the start pose for the next sample, so new tracks blend in from the current pose.
 */
package com.zaltabex.gunmod.client.model.animation;

import com.zaltabex.gunmod.api.guns.parts.IBone;
import com.zaltabex.gunmod.client.guns.GunItemHandler;

import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.annotation.Nonnull;

import net.minecraft.nbt.NBTTagCompound;

import org.lwjgl.util.vector.Vector3f;

public class AnimationController {
    /**
     * Index 0 holds the last combined offset per bone name, written by getOffset and read by
     * manageTrack.
     */
    private final HashMap<String, Keyframe>[] past = new HashMap[AnimPriority.values().length];
    private final Queue<IAnimTrack>[] queues = new Queue[AnimPriority.values().length];

    /**
     * Drops the playing track and all queued ones without running their end callbacks.
     */
    public void clearQueue(AnimPriority priority) {
        queues[priority.ordinal()].clear();
    }

    public AnimationController() {
        for (int i = 0; i < queues.length; i++)
            queues[i] = new ConcurrentLinkedQueue<>();
        for (int i = 0; i < past.length; i++)
            past[i] = new HashMap<>();
    }

    public void playAnimation(IAnimTrack track, AnimPriority priority) {
        queues[priority.ordinal()].add(track);
    }

    private Keyframe manageTrack(AnimPriority priority, IBone bone, long time) {
        Queue<IAnimTrack> q = queues[priority.ordinal()];
        // Copied with frame -1 so AnimClip blends from the previous pose up to the clip's first
        // keyframe; the copy keeps the stored entry's frame unchanged.
        Keyframe last = past[0].get(bone.getName());
        if (last != null) {
            last = last.copy();
            last.frame = -1;
        }
        if (q.isEmpty()) return null;
        IAnimTrack track = q.peek();
        if (track.getStart() < 0) {
            track.setStart(time);
            if (track.getOnStart() != null)
                GunItemHandler.toDo.add(track.getOnStart());
        }
        // time is in milliseconds and duration in seconds: a 0.5 s track sampled 250 ms after its
        // start gives 0.5.
        float prog = (time - track.getStart())/ (track.getDuration() * 1000);
        // A finished track is dequeued, its sequel goes to the back of this queue, and a looping
        // track is re-queued with its start reset. It is still sampled once below at a progress of
        // 1 or more. Because this runs per bone, the first bone to see the end retires the track,
        // and later bones in the same call see the next one.
        if (prog >= 1) {
            Runnable todo = q.poll().getOnEnded();
            IAnimTrack seqTrack = track.getSequel();
            if (todo != null)
                GunItemHandler.toDo.add(todo);
            if (seqTrack != null)
                q.add(seqTrack);
            if (track.doLoop()) {
                track.setStart(-1);
                this.playAnimation(track, priority);
            }
        }
        return track.getPosition(bone, prog, last);
    }

    @Nonnull
    public Keyframe getOffset(IBone bone, long time) {
        Keyframe passive = new Keyframe(0, 1, new Vector3f(0, 0, 0), new Vector3f(0, 0, 0));
        if (queues[AnimPriority.PASSIVE.ordinal()].size() > 0) {
            Keyframe kf = manageTrack(AnimPriority.PASSIVE, bone, time);
            if (kf != null)
                passive = kf;
        }
        if (queues[AnimPriority.PASSIVE2.ordinal()].size() > 0) {
            Keyframe kf = manageTrack(AnimPriority.PASSIVE2, bone, time);
            if (kf != null)
                passive = passive.combine(kf);
        }
        Keyframe active = new Keyframe(0, 1, new Vector3f(0, 0, 0), new Vector3f(0, 0, 0));
        // Ordinal order, so a higher priority's non-null result overwrites lower ones.
        for (int i = AnimPriority.PASSIVE2.ordinal() + 1; i < queues.length; i++) {
            Keyframe kf = manageTrack(AnimPriority.values()[i], bone, time);
            if (kf != null)
                active = kf;
        }
        Keyframe offset = passive.combine(active);
        if (offset != null)
            past[0].put(bone.getName(), offset);
        return offset;
    }

    public NBTTagCompound saveState() {
        return new NBTTagCompound();
    }

    public void loadState(NBTTagCompound compoundTag) {

    }
}
