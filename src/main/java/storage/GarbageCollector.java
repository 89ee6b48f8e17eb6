/* Keeps at most limit remote documents, removing the least recently read; one under a local write stays. */
package storage;

public class GarbageCollector {
    public static final long COLLECTION_DELAY = 300_000L;

    final int limit;

    public GarbageCollector(int limit) {
        this.limit = limit;
    }

    public int collect(CollectionDelegate delegate) {
        return delegate.persistence.db.delete("remote_documents",
                "path NOT IN (SELECT path FROM remote_documents ORDER BY read_time DESC LIMIT ?)"
                + " AND path NOT IN (SELECT collection_path || '/' || document_id FROM document_overlays)", new String[] {"" + limit});
    }
}
