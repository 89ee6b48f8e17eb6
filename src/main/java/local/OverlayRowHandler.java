/* Reads document_overlays rows into overlays, keeping the last row's batch id, path and id. */
package local;

import android.database.Cursor;
import androidx.emoji2.text.t_2;
import java.util.Map;
import java.util.function.Consumer;
import util.BackgroundQueue;

public class OverlayRowHandler implements Consumer<Cursor> {
    final t_2 cache;
    /**
     * One-element arrays let the caller read values after the query ends; every row overwrites
     * them, so they end up holding the final row's.
     */
    final int[] lastBatchId;
    final String[] lastPath;
    final String[] lastDocumentId;
    final BackgroundQueue queue;
    final Map overlays;

    public OverlayRowHandler(t_2 cache, int[] lastBatchId, String[] lastPath, String[] lastDocumentId, BackgroundQueue queue, Map overlays) {
        this.cache = cache;
        this.lastBatchId = lastBatchId;
        this.lastPath = lastPath;
        this.lastDocumentId = lastDocumentId;
        this.queue = queue;
        this.overlays = overlays;
    }

    /**
     * The query must select overlay_mutation, largest_batch_id, a path and the document id as
     * columns 0 to 3.
     */
    public void accept(Cursor row) {
        lastBatchId[0] = row.getInt(1);
        lastPath[0] = row.getString(2);
        lastDocumentId[0] = row.getString(3);
        // The cache reads the blob and batch id from the row before queueing the decode, since the
        // cursor moves on to the next row once this returns.
        cache.D(queue, overlays, row);
    }
}
