/* How many remote documents one garbage collection removed. */
package storage;

public record CollectionResult(int removed) {
}
