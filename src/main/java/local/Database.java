/* The local store's SQLite database: its tables, queries, statements and transactions. */
package local;

import android.database.sqlite.SQLiteDatabase;
import util.ValueSupplier;

public class Database {
    /**
     * Each entry is a table name and column list appended to CREATE TABLE IF NOT EXISTS;
     * document_overlays keys on uid, collection_path and document_id, so a user has one overlay
     * per document.
     */
    static final String[] TABLES = {
        "data_migrations (migration_name TEXT PRIMARY KEY)",
        "mutation_queues (uid TEXT PRIMARY KEY)",
        "mutations (uid TEXT, batch_id INTEGER, mutation BLOB)",
        "remote_documents (path TEXT PRIMARY KEY, collection_path TEXT, read_time INTEGER, contents TEXT)",
        "document_overlays (uid TEXT, collection_group TEXT, collection_path TEXT, document_id TEXT, largest_batch_id INTEGER,"
                + " overlay_mutation BLOB, PRIMARY KEY (uid, collection_path, document_id))",
        "index_state (index_id INTEGER, uid TEXT, sequence_number INTEGER, read_time_seconds INTEGER, read_time_nanos INTEGER,"
                + " document_key TEXT, largest_batch_id INTEGER, PRIMARY KEY (index_id, uid))",
        "index_entries (index_id INTEGER, uid TEXT, document_key TEXT, value TEXT, PRIMARY KEY (index_id, uid, document_key))"
    };

    public final SQLiteDatabase db;

    public Database(SQLiteDatabase db) {
        this.db = db;
        for (String table : TABLES) {
            // IF NOT EXISTS lets an existing file keep its tables and rows when opened again.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table);
        }
    }

    public Query query(String sql) {
        return new Query(db, sql);
    }

    /**
     * Arguments are bound by SQLite rather than spliced into the SQL text.
     */
    public void execute(String sql, Object[] args) {
        db.execSQL(sql, args);
    }

    /**
     * The body runs inside one SQLite transaction and commits only if body.get returns. If it
     * throws, setTransactionSuccessful is skipped, endTransaction in the finally block rolls back
     * everything the body wrote, and the exception reaches the caller.
     */
    public Object runTransaction(String name, ValueSupplier body) {
        support.Helpers.log(1, "Database", "Transaction: %s", name);
        db.beginTransaction();
        try {
            Object result = body.get();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }
}
