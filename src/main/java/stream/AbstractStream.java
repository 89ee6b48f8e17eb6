/*
 * A stream to the backend run on one task queue: its state, reconnect backoff and pending health
 * check.
 */
package stream;

import androidx.emoji2.text.t_2;

import async.TaskQueue;

public abstract class AbstractStream {
    public static final long HEALTH_CHECK_DELAY = 10_000;
    public final TaskQueue queue;
    public final Backoff backoff = new Backoff();
    public StreamState state;
    public t_2 healthCheck;

    protected AbstractStream(TaskQueue queue) {
        this.queue = queue;
    }
}
