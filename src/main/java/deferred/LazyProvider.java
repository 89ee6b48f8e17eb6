/*
 * Gives a value once it is available (null when it is not).
 */
package deferred;

public interface LazyProvider {
    Object get();
}
