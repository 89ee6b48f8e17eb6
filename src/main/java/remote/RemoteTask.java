/*
 * A repeated fetch for a client, run on its own scheduled executor.
 */
package remote;

import java.util.concurrent.ScheduledExecutorService;

public class RemoteTask {
    public RemoteClient client;
    public ScheduledExecutorService executor;
}
