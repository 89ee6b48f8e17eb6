/*
 * Schedules the next token fetch (androidx.activity.p_2 job 16) with a backoff after failures.
 */
package token;

import androidx.activity.p_2;
import remote.RemoteClient;
import remote.RemoteTask;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Keeps at most one pending run of the refresh job on the executor. scheduleIn cancels any earlier
 * future before scheduling a new one and resets delaySeconds to -1.
 */
public class RefreshScheduler extends RemoteTask {
    public long delaySeconds = -1;
    public ScheduledFuture future;

    public RefreshScheduler(RemoteClient client, ScheduledExecutorService executor) {
        this.client = client;
        this.executor = executor;
    }

    public void cancel() {
        if (future != null) {
            // Passing false lets a run that has already started finish; only a run still waiting
            // is dropped.
            future.cancel(false);
        }
    }

    public void scheduleIn(long millis) {
        cancel();
        delaySeconds = -1;
        // Negative delays are clamped, so scheduleIn(-5000) schedules the job to run at once.
        future = executor.schedule(new p_2(this, 16), Math.max(0, millis), TimeUnit.MILLISECONDS);
    }
}
