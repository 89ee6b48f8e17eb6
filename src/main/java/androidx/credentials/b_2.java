/*
 * An executor that runs each task at once on the calling thread.
 */
package androidx.credentials;

import java.util.concurrent.Executor;

public class b_2 implements Executor {
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
