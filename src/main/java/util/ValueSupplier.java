/*
 * A body that yields a value, such as the work of one transaction.
 */
package util;

public interface ValueSupplier {
    Object get();
}
