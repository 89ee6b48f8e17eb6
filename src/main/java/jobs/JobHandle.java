/*
 * A job and what it belongs to: first its state (or queue), second its work (or backfiller).
 */
package jobs;

public final class JobHandle {
    public Object first;
    public Object second;

    public JobHandle(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public void execute() {
        ((Runnable) second).run();
    }
}
