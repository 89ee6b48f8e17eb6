/* An index backfill's local store, whose persistence is also its engine, and its budget per run. */
package local;

import storage.CollectionDelegate;
import storage.SqlStore;

public class Backfiller {
    public final CollectionDelegate store;
    public final SqlStore engine;
    public final int maxDocuments;

    public Backfiller(CollectionDelegate store, int maxDocuments) {
        this.store = store;
        this.engine = store.persistence;
        this.maxDocuments = maxDocuments;
    }
}
