/*
 * The delay before a stream's next reconnect; reset when it opens.
 */
package stream;

public final class Backoff {
    public long delayMs;

    public void reset() {
        delayMs = 0;
    }
}
