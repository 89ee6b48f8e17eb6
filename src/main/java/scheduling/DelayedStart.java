/*
 * Starts a job later: pending is its scheduled start, cleared once it ran.
 */
package scheduling;

import jobs.JobHandle;

public final class DelayedStart {
    public final JobHandle job;
    public Object pending;

    public DelayedStart(JobHandle job) {
        this.job = job;
    }
}
