/*
 * Local store jobs: index backfill (a_2 get, p_2 case 5), garbage collection (6), overlay migration (7).
 */
package storage;

import static android.database.DatabaseUtils.stringForQuery;
import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import androidx.activity.p_2;
import androidx.credentials.playservices.controllers.CreateRestoreCredential.a_2;
import androidx.emoji2.text.t_2;
import app.PathCodec;
import async.TaskQueue;
import async.TimerId;
import auth.User;
import com.google.android.gms.common.api.internal.z_2;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import jobs.JobHandle;
import migration.MigrationRunner;
import model.*;
import mutation.Mutation;
import mutation.PartialMutation;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    /**
     * An in-memory SQLite database, created with a null path, backs the store for user u, and
     * close() after each test releases it.
     */
    final SqlStore store = new SqlStore(SQLiteDatabase.create(null), new User("u"));
    /**
     * The queue subclass records each delayed request as id, delay and task in timers instead of
     * scheduling it, and returns null. Tests can then inspect and run the next job by hand.
     */
    final List<Object[]> timers = new ArrayList<>();
    final TaskQueue queue = new TaskQueue() {
        @Override
        public t_2 enqueueAfterDelay(TimerId id, long delay, Runnable task) {
            timers.add(new Object[] {id, delay, task});
            return null;
        }
    };

    @After
    public void close() {
        store.db.close();
    }

    /**
     * Inserts a remote document row: the path, its parent collection path, the read time and the
     * JSON body.
     */
    void doc(String path, long readTime, String json) {
        store.execute("INSERT INTO remote_documents VALUES (?, ?, ?, ?)", path, Path.of(path).parent().path, readTime, json);
    }

    String sql(String query) {
        return stringForQuery(store.db, query, null);
    }

    /**
     * Registers index 1 on rooms over field n with an initial offset at read time 0, an empty path
     * and batch id -1, then returns a backfiller over the store.
     */
    IndexBackfiller backfiller() {
        store.indexManager.updateIndex(new Index(1, "rooms", List.of("n"), new IndexState(0, new Offset(ReadTime.ofNanos(0), Path.of(""), -1))));
        return new IndexBackfiller(new CollectionDelegate(store), 10);
    }

    /**
     * Checks the first recorded timer: its id, its delay, and that its task is a p_2 whose b field
     * is the expected target.
     */
    void assertNext(Object target, TimerId id, long delay) {
        Object[] timer = timers.get(0);
        assertEquals(List.of(id, delay, target), List.of(timer[0], timer[1], ((p_2) timer[2]).b));
    }

    @Test
    public void backfillIndexesDocumentsAndOverlays() {
        doc("rooms/a", 5, "{\"n\":1}");
        doc("rooms/b", 7, "{\"n\":2}");
        doc("users/x/rooms/c", 6, "{\"n\":3}");
        Mutation patch = new PartialMutation(Path.of("rooms/b"), Map.of("n", 9)), set = new Mutation(Path.of("rooms/d"), Map.of("n", 4));
        store.execute("INSERT INTO document_overlays VALUES ('u', 'rooms', 'rooms', 'b', 4, ?), ('u', 'rooms', 'rooms', 'd', 3, ?)", patch.encode(), set.encode());
        // Four documents get entries, matching the values [1],[9],[4],[3]. They are rooms/a,
        // rooms/b with its patch applied so n is 9, the rooms/d overlay set to 4, and
        // users/x/rooms/c, which shares the rooms collection id.
        assertEquals(4, store.runTransaction("Backfill Indexes", new a_2(backfiller(), 6)));
        // The saved offset is 0 seconds 7 nanos, from rooms/b, the newest read time. Its batch id
        // is 4, from the overlay on rooms/b, and the sequence number becomes 1.
        assertEquals("1|0|7|" + PathCodec.encode("rooms/b") + "|4", sql("SELECT sequence_number || '|' || read_time_seconds || '|' || read_time_nanos"
                + " || '|' || document_key || '|' || largest_batch_id FROM index_state"));
        assertEquals("[1],[9],[4],[3]", sql("SELECT group_concat(value) FROM index_entries"));
    }

    @Test
    public void backfillFindsCollectionsWithOnlyLocalWrites() {
        // Index 2 on drafts has no remote documents at all; only its two overlays exist.
        store.indexManager.updateIndex(new Index(2, "drafts", List.of("n"), new IndexState(0, new Offset(ReadTime.ofNanos(0), Path.of(""), -1))));
        Mutation first = new Mutation(Path.of("drafts/f1"), Map.of("n", 5)), second = new Mutation(Path.of("drafts/f2"), Map.of("n", 6));
        store.execute("INSERT INTO document_overlays VALUES ('u', 'drafts', 'drafts', 'f1', 1, ?), ('u', 'drafts', 'drafts', 'f2', 2, ?)", first.encode(), second.encode());
        // Both overlays are indexed, and the offset's key and batch come from drafts/f2, the
        // overlay with the higher batch id, 2.
        assertEquals(2, store.runTransaction("Backfill Indexes", new a_2(new IndexBackfiller(new CollectionDelegate(store), 10), 6)));
        assertEquals("[5],[6]", sql("SELECT group_concat(value) FROM index_entries"));
        assertEquals("1|" + PathCodec.encode("drafts/f2") + "|2", sql("SELECT sequence_number || '|' || document_key || '|' || largest_batch_id FROM index_state"));
    }

    @Test
    public void backfillJobRunsAgainAfterItsDelay() {
        doc("rooms/a", 5, "{\"n\":1}");
        JobHandle job = new JobHandle(queue, backfiller());
        new p_2(job, 5).run();
        assertNext(job, TimerId.INDEX_BACKFILL, IndexBackfiller.BACKFILL_DELAY);
        ((Runnable) timers.get(0)[2]).run();
        // Running the recorded task by hand performs a second pass: another timer is recorded and
        // the sequence number reaches 2.
        assertEquals(2, timers.size());
        assertEquals("2", sql("SELECT sequence_number FROM index_state"));
    }

    @Test
    public void failedTransactionRollsBack() {
        // The row inserted inside the failing transaction must be gone afterwards, and the
        // exception reaches the caller with its type intact.
        assertThrows(IllegalStateException.class, () -> store.runTransaction("t", () -> {
            doc("rooms/a", 1, "{}");
            throw new IllegalStateException();
        }));
        assertEquals("0", sql("SELECT COUNT(*) FROM remote_documents"));
    }

    @Test
    public void garbageCollectionKeepsNewestDocuments() {
        // Read times are 1, 3, 2 and 0. Afterwards rooms/a is gone, while rooms/d, the oldest,
        // survives; it is the only document with an overlay row.
        doc("rooms/a", 1, "{}");
        doc("rooms/b", 3, "{}");
        doc("rooms/c", 2, "{}");
        doc("rooms/d", 0, "{}");
        store.execute("INSERT INTO document_overlays VALUES ('u', 'rooms', 'rooms', 'd', 1, ?)", new PartialMutation(Path.of("rooms/d"), Map.of("n", 2)).encode());
        z_2 job = new z_2(queue, new CollectionDelegate(store), new GarbageCollector(2));
        new p_2(job, 6).run();
        assertEquals("rooms/b,rooms/c,rooms/d", sql("SELECT group_concat(path) FROM (SELECT path FROM remote_documents ORDER BY path)"));
        // b is set by the run, and the next collection is queued under GARBAGE_COLLECTION with
        // COLLECTION_DELAY.
        assertTrue(job.b);
        assertNext(job, TimerId.GARBAGE_COLLECTION, GarbageCollector.COLLECTION_DELAY);
    }

    @Test
    public void migrationBuildsOverlaysOnlyWhenAsked() {
        doc("rooms/b", 1, "{\"n\":1}");
        // Batch 1 sets rooms/a, and batch 2 patches both rooms/a and rooms/b. The migration acts
        // only while BUILD_OVERLAYS is listed in data_migrations.
        store.execute("INSERT INTO mutation_queues VALUES ('u')");
        store.execute("INSERT INTO mutations VALUES ('u', 1, ?), ('u', 2, ?), ('u', 2, ?)", new Mutation(Path.of("rooms/a"), Map.of("n", 2)).encode(),
                new PartialMutation(Path.of("rooms/a"), Map.of("m", 3)).encode(), new PartialMutation(Path.of("rooms/b"), Map.of("m", 4)).encode());
        store.execute("INSERT INTO data_migrations VALUES ('OTHER')");
        MigrationRunner runner = new MigrationRunner(store);
        // With only OTHER listed, case 7 writes no overlays.
        new p_2(runner, 7).run();
        assertEquals("0", sql("SELECT COUNT(*) FROM document_overlays"));
        store.execute("INSERT INTO data_migrations VALUES ('BUILD_OVERLAYS')");
        new p_2(runner, 7).run();
        // The run removes BUILD_OVERLAYS from data_migrations and leaves OTHER.
        assertEquals("OTHER", sql("SELECT group_concat(migration_name) FROM data_migrations"));
        // Each overlay is reduced to its batch id, whether it is a partial mutation, and its
        // fields, ordered by document id. rooms/a folds its set and patch into one full mutation
        // at batch 2 with n 2 and m 3.
        List<Object> overlays = new ArrayList<>();
        store.query("SELECT overlay_mutation, largest_batch_id FROM document_overlays ORDER BY document_id").forEach(row ->
                overlays.add(List.of(row.getInt(1), Mutation.decode(row.getBlob(0)) instanceof PartialMutation, Mutation.decode(row.getBlob(0)).fields)));
        // rooms/b, under patches alone, keeps only the patched fields, so later server changes show
        assertEquals(List.of(List.of(2, false, Map.of("n", 2, "m", 3)), List.of(2, true, Map.of("m", 4))), overlays);
    }
}
