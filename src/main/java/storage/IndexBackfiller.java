/* The index backfill job's Backfiller; persistence runs each run's transaction. */
package storage;

public class IndexBackfiller extends local.Backfiller {
    public static final long BACKFILL_DELAY = 60_000L;

    public final SqlStore persistence;

    public IndexBackfiller(CollectionDelegate store, int maxDocuments) {
        super(store, maxDocuments);
        this.persistence = store.persistence;
    }
}
