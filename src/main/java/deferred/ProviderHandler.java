/*
 * Run when a deferred provider becomes available.
 */
package deferred;

public interface ProviderHandler {
    void handle(LazyProvider provider);
}
