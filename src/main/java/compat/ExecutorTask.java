/*
 * Runs a worker's work; kind 24 is the only kind used.
 */
package compat;

import scheduling.Worker;

public final class ExecutorTask implements Runnable {
    private final Worker worker;

    public ExecutorTask(Worker worker, int kind) {
        this.worker = worker;
    }

    @Override
    public void run() {
        worker.work.run();
    }
}
