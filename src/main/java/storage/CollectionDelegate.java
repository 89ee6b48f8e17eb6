/* The local store as garbage collection and backfill see it: its persistence. */
package storage;

public class CollectionDelegate {
    public final SqlStore persistence;

    public CollectionDelegate(SqlStore persistence) {
        this.persistence = persistence;
    }
}
