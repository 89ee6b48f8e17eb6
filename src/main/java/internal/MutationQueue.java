/* A user's queue of mutation batches, one mutations row per mutation. */
package internal;

import java.util.ArrayList;
import local.Database;
import mutation.Mutation;
import mutation.MutationBatch;

public class MutationQueue {
    final Database db;
    final String uid;

    public MutationQueue(Database db, String uid) {
        this.db = db;
        this.uid = uid;
    }

    public ArrayList<MutationBatch> allBatches() {
        ArrayList<MutationBatch> batches = new ArrayList<>();
        db.query("SELECT batch_id, mutation FROM mutations WHERE uid = ? ORDER BY batch_id, rowid").g(new Object[] {uid}).m(row -> {
            // Rows arrive sorted by batch_id then rowid, so a batch's rows are adjacent, and a new
            // batch starts whenever the id differs from the last one. Example: ids 4, 4, 7 give
            // batch 4 with two mutations and batch 7 with one, each in row order.
            if (batches.isEmpty() || batches.get(batches.size() - 1).batchId() != row.getInt(0)) {
                batches.add(new MutationBatch(row.getInt(0), new ArrayList<>()));
            }
            batches.get(batches.size() - 1).mutations().add(Mutation.decode(row.getBlob(1)));
        });
        return batches;
    }
}
