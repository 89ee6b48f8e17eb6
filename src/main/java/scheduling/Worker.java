/*
 * An executor and the work it runs.
 */
package scheduling;

import java.util.concurrent.ExecutorService;

public final class Worker {
    public final ExecutorService executor;
    public final Runnable work;

    public Worker(ExecutorService executor, Runnable work) {
        this.executor = executor;
        this.work = work;
    }
}
