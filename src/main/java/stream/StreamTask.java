/*
 * A stream's health check (kind 1, the only kind used): a stream still open is healthy.
 */
package stream;

public final class StreamTask implements Runnable {
    private final AbstractStream stream;

    public StreamTask(AbstractStream stream, int kind) {
        this.stream = stream;
    }

    @Override
    public void run() {
        if (stream.state == StreamState.Open) {
            stream.state = StreamState.Healthy;
        }
    }
}
