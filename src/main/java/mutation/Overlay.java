/* A document's pending local change and the largest batch id behind it. */
package mutation;

public record Overlay(int batchId, Mutation mutation) {
}
