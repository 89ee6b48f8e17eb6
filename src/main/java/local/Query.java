/* One SQL query with its bound arguments, run for a cursor or row by row. */
package local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.Arrays;
import java.util.function.Consumer;

public class Query {
    final SQLiteDatabase db;
    final String sql;
    String[] args = {};

    public Query(SQLiteDatabase db, String sql) {
        this.db = db;
        this.sql = sql;
    }

    // Binds the arguments as text; SQLite makes them numbers where the column holds numbers.
    public Query g(Object[] args) {
        this.args = Arrays.stream(args).map(String::valueOf).toArray(String[]::new);
        return this;
    }

    public Cursor I() {
        return db.rawQuery(sql, args);
    }

    public void m(Consumer<Cursor> handler) {
        try (Cursor row = I()) {
            while (row.moveToNext()) {
                handler.accept(row);
            }
        }
    }

    public void forEach(Consumer<Cursor> handler) {
        m(handler);
    }

    public Cursor cursor() {
        return I();
    }
}
