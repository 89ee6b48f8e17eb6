/*
 * Whether a job was cancelled or has finished.
 */
package jobs;

public final class JobState {
    public boolean cancelled;
    public boolean finished;
}
