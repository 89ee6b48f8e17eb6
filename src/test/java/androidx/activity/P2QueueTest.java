/*
 * Covers p_2 cases that touch a task queue, an emoji font loader, a stream health check and an
 * online monitor. drain enqueues a no-op FutureTask on the shared queue and blocks until the queue
 * has run it, so later assertions see the effects of work queued before it. ran is a
 * CopyOnWriteArrayList because queued callbacks add to it on the queue's own thread while the test
 * thread reads it.
 */
package androidx.activity;

import static org.junit.Assert.*;

import androidx.emoji2.text.t_2;
import androidx.emoji2.text.u;
import async.TaskQueue;
import async.TimerId;
import com.google.android.gms.common.api.internal.k0_2;
import config.FontConfig;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.*;
import model.Repository;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import shared.Support;
import stream.AbstractStream;
import stream.OnlineMonitor;
import stream.StreamState;

@RunWith(RobolectricTestRunner.class)
public class P2QueueTest {
    private final TaskQueue queue = new TaskQueue();
    private final List<Object> ran = new CopyOnWriteArrayList<>();

    private void drain() throws Exception {
        FutureTask<?> done = new FutureTask<>(() -> null);
        queue.enqueue(done);
        done.get();
    }

    // A font of 'tables' table records: one 'meta' table holding data 42 under 'tag'.
    private Object loadFont(int tables, int tag) throws IOException {
        // ByteBuffer writes each value big-endian, and the 60 bytes are filled exactly. Passing 0
        // for tables writes a header that lists no table records, which is the failing case below.
        File file = File.createTempFile("font", ".ttf");
        Files.write(file.toPath(), ByteBuffer.allocate(60).putInt(0x10000).putShort((short) tables).putShort((short) 0).putInt(0)
                .putInt(0x6d657461).putInt(0).putInt(28).putInt(32)
                .putInt(1).putInt(0).putInt(0).putInt(1).putInt(tag).putInt(28).putInt(4).putInt(42).array());
        // The temp file reaches the loader through FontConfig. h receives either the Repository or
        // the Throwable, and loadFont returns whichever was recorded first.
        u loader = new u(RuntimeEnvironment.getApplication(), new FontConfig(file));
        loader.h = new Support() {
            public void onLoaded(Repository repository) { ran.add(repository); }
            public void onFailed(Throwable failure) { ran.add(failure); }
        };
        new p_2(loader, 2).run();
        assertNull(loader.h); // b() dropped it
        return ran.get(0);
    }

    @Test
    public void loadsEmojiMetadataAndFailsWithoutIt() throws IOException {
        // The repository must carry a typeface and metadata whose first int is 42, the value
        // stored in the meta body.
        Repository repository = (Repository) loadFont(1, 0x456d6a69);
        assertNotNull(repository.typeface);
        assertEquals(42, repository.metadata.getInt(0));
        // ran is cleared between loads because loadFont returns ran.get(0).
        ran.clear();
        // With no table records, the loader reports an IOException through onFailed instead of a
        // repository.
        assertTrue(loadFont(0, 0x456d6a69) instanceof IOException);
        ran.clear();
        assertEquals(42, ((Repository) loadFont(1, 0x656d6a69)).metadata.getInt(0)); // older 'emji'
    }

    @Test
    public void openStreamSchedulesOneHealthCheck() throws Exception {
        // An empty anonymous subclass is enough to instantiate AbstractStream on the test's queue.
        AbstractStream stream = new AbstractStream(queue) { };
        // A nonzero backoff delay lets the test see case 11 reset it to 0.
        stream.backoff.delayMs = 1000;
        new p_2(new k0_2(stream), 11).run();
        t_2 check = stream.healthCheck;
        // Running case 11 again on an open stream must keep the same health-check task rather than
        // create a second one.
        new p_2(new k0_2(stream), 11).run();
        assertSame(check, stream.healthCheck);
        assertEquals(StreamState.Open, stream.state);
        assertEquals(0, stream.backoff.delayMs);
        queue.enqueue(new p_2(check, 15)); // fires the health check early
        // drain waits until the early health check has run on the queue, after which the stream
        // must report Healthy.
        drain();
        assertEquals(StreamState.Healthy, stream.state);
    }

    @Test
    public void onlineTimeoutLogsOnceAndGoesOffline() {
        OnlineMonitor monitor = new OnlineMonitor();
        // Each pass sets state 1 and runs case 12, which must leave state 3. Across both passes
        // the tag logs only one message, and running again from state 3 throws
        // IllegalStateException.
        for (int i = 0; i < 2; i++) {
            monitor.setState(1);
            new p_2(monitor, 12).run();
            assertEquals(3, monitor.state);
        }
        assertEquals(1, ShadowLog.getLogsForTag("OnlineMonitor").size());
        assertThrows(IllegalStateException.class, () -> new p_2(monitor, 12).run());
    }

    @Test
    public void delayedTaskFiresOnceOnQueue() throws Exception {
        CountDownLatch fired = new CountDownLatch(1);
        // The delayed task runs on the queue's thread, named TaskQueue, after its 50 ms delay. The
        // latch lets the test wait for it.
        t_2 task = queue.enqueueAfterDelay(TimerId.INDEX_BACKFILL, 50, () -> {
            ran.add(Thread.currentThread().getName());
            fired.countDown();
        });
        assertTrue(fired.await(5, TimeUnit.SECONDS));
        // Running case 15 on the queue for a task that has already fired adds nothing to ran.
        // Running it again on the test thread throws IllegalStateException.
        queue.enqueue(new p_2(task, 15));
        drain();
        assertEquals(List.of("TaskQueue"), ran);
        assertThrows(IllegalStateException.class, () -> new p_2(task, 15).run());
    }
}
