/*
 * Runs one of eighteen unrelated jobs on a target stored as Object, picked by a selector fixed at
 * construction. The jobs include running a pending callback once, loading an emoji font and
 * reporting the result, sending lifecycle pause and stop events, and showing the soft keyboard.
 * Others are self-rescheduling index backfill and garbage collection, a one-time data migration,
 * delayed job starts, stream-open and online-state timeouts, activity recreation, rethrowing an
 * internal error, and firing a debounced task. Each case casts the target, so a target of the
 * wrong type fails with ClassCastException. Any throwable, checked or not, leaves run() unchanged
 * through sneakyThrow.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.common.api.internal.k0_2;
import com.google.android.gms.common.api.internal.z_2;

import async.TaskQueue;
import async.TimerId;
import auth.User;
import callbacks.StorageTask;
import compat.ExecutorTask;
import compat.FontResult;
import compat.HandlerTask;
import config.FontConfig;
import internal.MutationQueue;
import internal.NoOpTarget;
import jobs.JobHandle;
import jobs.JobState;
import support.Helpers;
import migration.MigrationRunner;
import model.Repository;
import mutation.MutationBatch;
import parsing.MetadataParser;
import recreation.ActivityRecreation;
import recreation.RecreationCallbacks;
import remote.RemoteClient;
import remote.RemoteTask;
import scheduling.DelayedStart;
import scheduling.ExecutorOwner;
import scheduling.Trigger;
import scheduling.Worker;
import shared.Support;
import storage.CollectionDelegate;
import storage.GarbageCollector;
import storage.IndexBackfiller;
import storage.RowCollector;
import storage.SqlStore;
import stream.AbstractStream;
import stream.OnlineMonitor;
import stream.StreamState;
import stream.StreamTask;
import support.CompatBase;
import typeface.TypefaceSupport;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ScheduledFuture;

public final class p_2 implements Runnable {
    /**
     * Selector set at construction; values 0 to 16 pick a case and any other value takes the
     * default branch.
     */
    public final int a_3;
    public final Object b;

    public p_2(Object target, int selector) {
        this.a_3 = selector;
        this.b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            Repository repository;
            boolean legacyRelaunch;
            // Starts true and is cleared only by cases 8 and 12 when their guard does not hold.
            boolean condition = true;
            switch (this.a_3) {
                case 0:
                    q_2 pending = (q_2) this.b;
                    // Runs the stored callback at most once. Clearing b after the run means a
                    // later run() finds null and does nothing. If the callback throws, b is never
                    // cleared and the same callback runs again next time.
                    Runnable runnable = pending.b;
                    if (runnable != null) {
                        runnable.run();
                        pending.b = null;
                        return;
                    }
                    return;
                case 1:
                    v_2.a((v_2) this.b);
                    return;
                case 2:
                    androidx.emoji2.text.u loader = (androidx.emoji2.text.u) this.b;
                    // Returns without loading when no callback is set in h. This check and every
                    // later read of h take the same lock d.
                    synchronized (loader.d) {
                        if (loader.h == null) {
                            return;
                        }
                    }
                    Throwable failure;
                    try {
                        // c() yields the font fetch result. Status 0 is the only value accepted;
                        // any other status, for example 1, becomes the message "fetchFonts result
                        // is not OK. (1)" and is reported through onFailed below.
                        FontResult font = loader.c();
                        int status = font.statusCode;
                        if (status == 2) {
                            synchronized (loader.d) {
                            }
                        }
                        if (status != 0) {
                            throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            FontConfig fontConfig = loader.c;
                            Context context = loader.a_3;
                            fontConfig.getClass();
                            FontResult[] fonts = {font};
                            Trace.beginSection("TypefaceCompat.createFromFontInfo");
                            Typeface typeface;
                            try {
                                // Builds the typeface from the single fetched font. The finally
                                // closes the trace section opened just before it, even when
                                // creation throws.
                                typeface = TypefaceSupport.impl.createFromFontInfo(context, fonts, Typeface.NORMAL);
                            } finally {
                                Trace.endSection();
                            }
                            // The font file is memory-mapped separately from the typeface, and
                            // both must succeed because the Repository pairs the typeface with
                            // metadata parsed from this buffer.
                            MappedByteBuffer buffer = CompatBase.mapFile(loader.a_3, font.source);
                            if (buffer == null || typeface == null) {
                                throw new RuntimeException("Unable to open file.");
                            }
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                // Any parse failure propagates only after its own trace section
                                // has been closed.
                                repository = new Repository(typeface, MetadataParser.parse(buffer));
                            } catch (Throwable parseError) {
                                Trace.endSection();
                                throw parseError;
                            }
                            Trace.endSection();
                        } catch (Throwable buildError) {
                            Trace.endSection();
                            throw buildError;
                        }
                        Trace.endSection();
                        // The callback is read again under the lock, so if h was cleared while
                        // loading ran, nobody is notified.
                        synchronized (loader.d) {
                            Support callback = loader.h;
                            if (callback != null) {
                                callback.onLoaded(repository);
                            }
                        }
                        // b() runs on both the success and the failure path, each time after the
                        // callback has been told.
                        loader.b();
                        return;
                    } catch (Throwable loadError) {
                        // Catches anything thrown from fetching, building, parsing, onLoaded or
                        // the success-path b(). The failure is reported to onFailed instead of
                        // escaping run(). An exception from onLoaded therefore also leads to
                        // onFailed, and b() then runs once, below.
                        failure = loadError;
                    }
                    synchronized (loader.d) {
                        Support failedCallback = loader.h;
                        if (failedCallback != null) {
                            failedCallback.onFailed(failure);
                        }
                    }
                    loader.b();
                    return;
                case 3:
                    androidx.lifecycle.e0_2 lifecycleDispatcher = (androidx.lifecycle.e0_2) this.b;
                    androidx.lifecycle.v_2 registry = lifecycleDispatcher.f;
                    // The counters gate the events. ON_PAUSE is sent only when b is zero, and c
                    // records that it was sent. ON_STOP follows only when a is also zero and a
                    // pause was recorded, and d then records the stop. With b == 0 and a == 0 both
                    // events go out, pause first; with b == 0 and a == 1 only the pause is sent.
                    if (lifecycleDispatcher.b == 0) {
                        lifecycleDispatcher.c = true;
                        registry.e(androidx.lifecycle.m_2.ON_PAUSE);
                    }
                    if (lifecycleDispatcher.a == 0 && lifecycleDispatcher.c) {
                        registry.e(androidx.lifecycle.m_2.ON_STOP);
                        lifecycleDispatcher.d = true;
                        return;
                    }
                    return;
                case 4:
                    // Asks the input method service to show the keyboard for this view with flags
                    // 0; the cast assumes the service lookup returns an InputMethodManager.
                    View view = (View) this.b;
                    ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
                    return;
                case 5:
                    JobHandle backfillJob = (JobHandle) this.b;
                    Object[] logArgs = new Object[1];
                    IndexBackfiller backfiller = (IndexBackfiller) backfillJob.second;
                    // The backfill runs inside one named persistence transaction, and its result
                    // is taken as the number of documents written.
                    Integer written = (Integer) backfiller.persistence.runTransaction("Backfill Indexes", new androidx.credentials.playservices.controllers.CreateRestoreCredential.a_2(backfiller, 6));
                    // A null count fails here with NullPointerException before anything is logged.
                    written.getClass();
                    logArgs[0] = written;
                    // After logging, the job enqueues a new p_2 with the same job and selector 5.
                    // Backfill therefore repeats every BACKFILL_DELAY, and any exception before
                    // the enqueue ends the repetition.
                    Helpers.log(1, "IndexBackfiller", "Documents written: %s", logArgs);
                    ((TaskQueue) backfillJob.first).enqueueAfterDelay(TimerId.INDEX_BACKFILL, IndexBackfiller.BACKFILL_DELAY, new p_2(backfillJob, 5));
                    return;
                case 6:
                    z_2 gcJob = (z_2) this.b;
                    CollectionDelegate collectionDelegate = (CollectionDelegate) gcJob.d;
                    GarbageCollector collector = (GarbageCollector) gcJob.e;
                    // Collection runs inside its own named transaction, built from the delegate
                    // and the collector taken from the job.
                    collectionDelegate.persistence.runTransaction("Collect garbage", new StorageTask(5, collectionDelegate, collector));
                    // Sets the job's b flag, then reschedules itself with selector 6 after
                    // COLLECTION_DELAY. This mirrors the backfill loop, so a failure in the
                    // transaction stops further runs.
                    gcJob.b = true;
                    ((TaskQueue) gcJob.c).enqueueAfterDelay(TimerId.GARBAGE_COLLECTION, GarbageCollector.COLLECTION_DELAY, new p_2(gcJob, 6));
                    return;
                case 7:
                    MigrationRunner migrationRunner = (MigrationRunner) this.b;
                    // A one-element array lets the RowCollector change found[0] from inside
                    // forEach, where a local variable could not be reassigned.
                    Boolean[] found = {Boolean.FALSE};
                    SqlStore store = migrationRunner.store;
                    store.query("SELECT migration_name FROM data_migrations").forEach(new RowCollector(found, 1));
                    // The migration runs only when the flag was set. It ends by deleting the
                    // BUILD_OVERLAYS row, so a completed migration is not repeated on a later run.
                    if (found[0].booleanValue()) {
                        HashSet<String> uids = new HashSet<>();
                        // The cursor is closed on both paths: after the loop on success, and in
                        // the catch before rethrowing, where any close failure is attached as a
                        // suppressed exception.
                        Cursor cursor = store.query("SELECT DISTINCT uid FROM mutation_queues").cursor();
                        try {
                            while (cursor.moveToNext()) {
                                uids.add(cursor.getString(0));
                            }
                        } catch (Throwable readError) {
                            if (cursor != null) {
                                try {
                                    cursor.close();
                                } catch (Throwable closeError) {
                                    readError.addSuppressed(closeError);
                                }
                            }
                            throw readError;
                        }
                        cursor.close();
                        Repository documents = store.documents;
                        // Each distinct uid is processed once. For that user, the keys from all
                        // mutation batches are merged into one set and recalculated with that
                        // user's queue, overlays and index.
                        for (String uid : uids) {
                            User user = new User(uid);
                            MutationQueue queue = store.mutationQueueFor(user, store.indexFor(user));
                            HashSet keys = new HashSet();
                            ArrayList batches = queue.allBatches();
                            int size = batches.size();
                            // Merging into a HashSet removes duplicates. Batches touching k1,k2
                            // and k2,k3 give k1,k2,k3, so k2 is fetched and recalculated once.
                            for (int index = 0; index < size; index++) {
                                keys.addAll(((MutationBatch) batches.get(index)).keys());
                            }
                            new Repository(documents, queue, store.overlaysFor(user), store.indexFor(user), 18).recalculate(documents.getAll(keys));
                        }
                        store.execute("DELETE FROM data_migrations WHERE migration_name = ?", "BUILD_OVERLAYS");
                    }
                    return;
                case 8:
                    DelayedStart delayedStart = (DelayedStart) this.b;
                    // A missing job is skipped. A job whose state is cancelled or finished clears
                    // condition and is not executed.
                    JobHandle job = delayedStart.job;
                    if (job != null) {
                        JobState state = (JobState) job.first;
                        if (state.cancelled || state.finished) {
                            condition = false;
                        }
                        if (condition) {
                            job.execute();
                        }
                    }
                    // pending is cleared whether or not the job ran, including when no job was
                    // set.
                    delayedStart.pending = null;
                    return;
                case 9:
                    ((Trigger) this.b).fire();
                    return;
                case 10:
                    Worker worker = ((ExecutorOwner) this.b).worker;
                    // Hands the work to the worker's executor rather than running it on the
                    // current thread.
                    worker.executor.submit(new ExecutorTask(worker, 24));
                    return;
                case 11:
                    AbstractStream openedStream = (AbstractStream) ((k0_2) this.b).d;
                    Object[] streamArgs = new Object[1];
                    String simpleName = openedStream.getClass().getSimpleName();
                    // The log tag is the runtime class name, and the identity hash is printed in
                    // hex to tell instances apart; a hash of 255 prints as (ff).
                    streamArgs[0] = Integer.valueOf(System.identityHashCode(openedStream));
                    Helpers.log(1, simpleName, "(%x) Stream is open", streamArgs);
                    // Marks the stream open and resets its backoff before any health-check timer
                    // is considered.
                    openedStream.state = StreamState.Open;
                    openedStream.backoff.reset();
                    // A health-check timeout is scheduled only when none is pending, so repeated
                    // opens do not stack timers.
                    if (openedStream.healthCheck == null) {
                        openedStream.healthCheck = openedStream.queue.enqueueAfterDelay(TimerId.HEALTH_CHECK_TIMEOUT, AbstractStream.HEALTH_CHECK_DELAY, new StreamTask(openedStream, 1));
                        return;
                    }
                    return;
                case 12:
                    OnlineMonitor monitor = (OnlineMonitor) this.b;
                    // The timer reference is cleared before the state check. checkState throws
                    // unless the monitor is still in state 1; otherwise the timeout is logged and
                    // the monitor moves to state 3.
                    monitor.timer = null;
                    if (monitor.state != 1) {
                        condition = false;
                    }
                    Support.checkState(condition, "Timer should be canceled if we transitioned to a different state.");
                    monitor.logMessage("Backend didn't respond within 10 seconds\n");
                    monitor.setState(3);
                    return;
                case 13:
                    Activity activity = (Activity) this.b;
                    // A finishing activity is left alone and nothing is recreated.
                    if (!activity.isFinishing()) {
                        Handler handler = ActivityRecreation.mainHandler;
                        Method method = ActivityRecreation.relaunchMethod;
                        int sdkInt = Build.VERSION.SDK_INT;
                        // From API 28 the plain recreate() is used directly; on API 26 and 27 it
                        // is also used when the reflective relaunch method was not found.
                        if (sdkInt >= Build.VERSION_CODES.P) {
                            activity.recreate();
                            return;
                        }
                        if ((sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1) && method == null) {
                            activity.recreate();
                            return;
                        }
                        // The reflective path needs at least one stop method plus a non-null token
                        // and thread read from the activity. If any is missing or reflection
                        // throws, control falls through to the plain recreate() at the end.
                        if (ActivityRecreation.stopMethod != null || ActivityRecreation.legacyStopMethod != null) {
                            try {
                                Object token = ActivityRecreation.tokenField.get(activity);
                                if (token != null) {
                                    Object thread = ActivityRecreation.threadField.get(activity);
                                    if (thread != null) {
                                        Application application = activity.getApplication();
                                        RecreationCallbacks lifecycleCallbacks = new RecreationCallbacks(activity);
                                        // The callbacks are registered and a task carrying the
                                        // token is posted before the relaunch. The finally always
                                        // posts a second task with the application and callbacks,
                                        // even when the relaunch throws.
                                        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                                        handler.post(new HandlerTask(14, lifecycleCallbacks, token));
                                        // legacyRelaunch is true only on API 26 and 27, where the
                                        // method is invoked on the thread object with the token.
                                        // On API 24 the flag is false, so recreate() runs between
                                        // the two posted tasks.
                                        if (sdkInt != Build.VERSION_CODES.O && sdkInt != Build.VERSION_CODES.O_MR1) {
                                            legacyRelaunch = false;
                                        } else {
                                            legacyRelaunch = true;
                                        }
                                        try {
                                            if (legacyRelaunch) {
                                                method.invoke(thread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            handler.post(new HandlerTask(15, application, lifecycleCallbacks));
                                        }
                                        return;
                                    }
                                }
                            } catch (Throwable relaunchError) {
                                // A failed reflective relaunch falls back to a plain recreate below.
                            }
                        }
                        activity.recreate();
                        return;
                    } else {
                        return;
                    }
                case 14:
                    Throwable error = (Throwable) this.b;
                    // An out-of-memory error is rethrown as a new OutOfMemoryError carrying a
                    // guidance message and the original as its cause, so the error type is kept.
                    // Anything else is wrapped in a RuntimeException, so this case never returns
                    // normally.
                    if (error instanceof OutOfMemoryError) {
                        OutOfMemoryError outOfMemoryError = new OutOfMemoryError("Firestore (26.6.0) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.");
                        outOfMemoryError.initCause(error);
                        throw outOfMemoryError;
                    }
                    throw new RuntimeException("Internal error in Cloud Firestore (26.6.0).", error);
                case 15:
                    androidx.emoji2.text.t_2 debouncer = (androidx.emoji2.text.t_2) this.b;
                    ((TaskQueue) debouncer.d).verifyOnQueue();
                    // verifyOnQueue is called first, so this must run on the task queue's thread.
                    ScheduledFuture<?> scheduledFuture = (ScheduledFuture) debouncer.c;
                    // Only when a future is stored in c does it call A() and then run the Runnable
                    // held in b. With no future it does nothing.
                    if (scheduledFuture != null) {
                        debouncer.A();
                        ((Runnable) debouncer.b).run();
                        return;
                    }
                    return;
                case 16:
                    RemoteTask remoteTask = (RemoteTask) this.b;
                    RemoteClient client = remoteTask.client;
                    // Starts the source and chains a continuation on the client's executor that
                    // runs only when start succeeds. A failure listener on the task's own executor
                    // is attached to the chained task, so a failure of either step reaches it. The
                    // call returns without waiting.
                    client.source.start().onSuccessTask(client.executor, new androidx.credentials.playservices.controllers.CreateRestoreCredential.a_2(client, 13)).addOnFailureListener(remoteTask.executor, new androidx.credentials.playservices.controllers.CreateRestoreCredential.a_2(remoteTask, 14));
                    return;
                // Any other selector only calls getClass() on the NoOpTarget, which throws
                // NullPointerException when the target is null.
                default:
                    ((NoOpTarget) this.b).getClass();
                    return;
            }
        } catch (Throwable throwable) {
            // Rethrows the original throwable rather than a wrapper, so callers see the same
            // exception type the case raised.
            throw sneakyThrow(throwable);
        }
    }

    // Lets checked exceptions pass through run() without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as-is and the declared
        // RuntimeException is never returned. The return type only lets callers write throw in
        // front of the call.
        throw (T) thrown;
    }
}
