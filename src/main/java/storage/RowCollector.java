/* Sets found[0] when a data_migrations row names BUILD_OVERLAYS (its only job, selector 1). */
package storage;

import android.database.Cursor;
import java.util.function.Consumer;

public class RowCollector implements Consumer<Cursor> {
    final Boolean[] found;

    public RowCollector(Boolean[] found, int selector) {
        this.found = found;
    }

    public void accept(Cursor row) {
        if ("BUILD_OVERLAYS".equals(row.getString(0))) {
            found[0] = true;
        }
    }
}
