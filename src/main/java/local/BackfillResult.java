/* The documents one backfill pass recomputed and the largest overlay batch id among them. */
package local;

public record BackfillResult(int batchId, DocumentMap documents) {
    public static BackfillResult of(int batchId, DocumentMap documents) {
        return new BackfillResult(batchId, documents);
    }
}
