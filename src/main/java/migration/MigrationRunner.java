/* Runs a local store's data migrations (the overlay build is p_2 case 7). */
package migration;

public class MigrationRunner {
    public final storage.SqlStore store;

    public MigrationRunner(storage.SqlStore store) {
        this.store = store;
    }
}
