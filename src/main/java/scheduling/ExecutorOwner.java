/*
 * Owns the worker that p_2 case 10 hands to its executor.
 */
package scheduling;

public final class ExecutorOwner {
    public final Worker worker;

    public ExecutorOwner(Worker worker) {
        this.worker = worker;
    }
}
