/*
 * Something fetched from a remote source, with the executor its results are handled on.
 */
package remote;

import java.util.concurrent.Executor;

public class RemoteClient {
    public TokenSource source;
    public Executor executor;
}
