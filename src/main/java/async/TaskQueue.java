/*
 * The one background task queue: runs its tasks in order on a single thread, some after a delay.
 */
package async;

import androidx.activity.p_2;
import androidx.emoji2.text.t_2;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TaskQueue {
    private Thread thread;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        thread = new Thread(runnable, "TaskQueue");
        thread.setDaemon(true);
        return thread;
    });

    public void enqueue(Runnable task) {
        executor.execute(task);
    }

    // The returned task is pending (its c set) before it can fire, since firing takes its lock.
    public t_2 enqueueAfterDelay(TimerId timerId, long delayMs, Runnable runnable) {
        t_2 task = new t_2(runnable, null, this);
        synchronized (task) {
            task.c = executor.schedule(() -> {
                synchronized (task) {
                    new p_2(task, 15).run();
                }
            }, delayMs, TimeUnit.MILLISECONDS);
        }
        return task;
    }

    public void verifyOnQueue() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Not on the task queue's thread");
        }
    }
}
