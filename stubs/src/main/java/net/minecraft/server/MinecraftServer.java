// Stand-in for Minecraft 1.12.2 (not the real game): the server; as a command sender it is the console and prints messages;
// tasks scheduled from other threads run at its next tick.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.IThreadListener;
import net.minecraft.util.text.ITextComponent;

public class MinecraftServer implements ICommandSender, IThreadListener {
    private final Queue<ListenableFutureTask<Object>> tasks = new ConcurrentLinkedQueue<ListenableFutureTask<Object>>();

    @Override
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        ListenableFutureTask<Object> future = ListenableFutureTask.create(task, null);
        tasks.add(future);
        return future;
    }

    /** Runs the scheduled tasks (the launcher calls it each server tick); a failing task is logged, as the game does. */
    public void runScheduledTasks() {
        for (ListenableFutureTask<Object> task; (task = tasks.poll()) != null; ) {
            task.run();
            try {
                task.get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String func_70005_c_() {
        return "Server";
    }

    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        return true;
    }

    @Override
    public void func_145747_a(ITextComponent component) {
        System.out.println(component.func_150260_c());
    }
}
