// Stand-in for Minecraft 1.12.2 (not the real game): a game thread (the server's) that runs tasks handed to it from other threads.
package net.minecraft.util;

import com.google.common.util.concurrent.ListenableFuture;

public interface IThreadListener {
    /** addScheduledTask: queues the task; the thread runs it on its next tick. */
    ListenableFuture<Object> func_152344_a(Runnable task);
}
