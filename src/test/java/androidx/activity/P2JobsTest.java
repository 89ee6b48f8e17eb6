/*
 * Builds p_2 instances from a target object and a case number, runs them, and asserts the effect
 * on that target. The targets cover a pending callback and draw reporter, lifecycle counters, a
 * keyboard request, activity recreation, delayed and executor jobs, and error wrapping. Every test
 * shares the ran list, which records callback output in the order it happens, so the assertions
 * check both which callbacks ran and their order. Robolectric supplies the activities, the input
 * method manager and the main looper that recreation waits on.
 */
package androidx.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.m_2;
import internal.NoOpTarget;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import jobs.JobHandle;
import jobs.JobState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import recreation.ActivityRecreation;
import recreation.RecreationCallbacks;
import scheduling.DelayedStart;
import scheduling.ExecutorOwner;
import scheduling.Worker;

@RunWith(RobolectricTestRunner.class)
public class P2JobsTest {
    /**
     * Instance field, so the fresh test instance JUnit makes for each test starts with an empty
     * list.
     */
    private final List<Object> ran = new ArrayList<>();

    @Test
    public void pendingCallbackAndReporterRunOnce() {
        q_2 pending = new q_2(() -> ran.add("callback"));
        v_2 reporter = new v_2(() -> ran.add("drawn"));
        // Three reporter runs and two pending runs must leave exactly one "callback" followed by
        // one "drawn". So the first run, with c at 1, must not report, and later runs must not
        // repeat.
        reporter.c = 1;
        new p_2(reporter, 1).run();
        reporter.c = 0;
        for (int i = 0; i < 2; i++) {
            new p_2(pending, 0).run();
            new p_2(reporter, 1).run();
        }
        assertEquals(List.of("callback", "drawn"), ran);
        // d is expected to be set once the reporter has reported.
        assertTrue(reporter.d);
    }

    @Test
    public void pauseThenStopAsCountersAllow() {
        e0_2 owner = new e0_2();
        owner.f.a((source, event) -> ran.add(event));
        // With a at 1, case 3 must record only ON_PAUSE and leave d false. After a drops to 0, a
        // second run records further events with ON_STOP at index 2, and c and d are both set.
        owner.a = 1;
        new p_2(owner, 3).run();
        assertEquals(List.of(m_2.ON_PAUSE), ran);
        assertFalse(owner.d);
        owner.a = 0;
        new p_2(owner, 3).run();
        assertEquals(m_2.ON_STOP, ran.get(2));
        assertTrue(owner.c && owner.d);
    }

    @Test
    public void showsKeyboardAndRecreatesLiveActivityOnly() {
        var controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        EditText view = new EditText(activity);
        activity.setContentView(view);
        // Running case 4 on the attached EditText must make the shadow input method manager report
        // the soft keyboard as visible.
        new p_2(view, 4).run();
        assertTrue(shadowOf((InputMethodManager) activity.getSystemService("input_method")).isSoftInputVisible());
        // Recreation is not immediate, so the main looper is idled before checking that the
        // controller now holds a new Activity instance.
        new p_2(activity, 13).run();
        idleMainLooper();
        Activity recreated = controller.get();
        assertNotSame(activity, recreated);
        // A finishing activity must be left alone: after the same case runs on it, the controller
        // still returns the same instance.
        recreated.finish();
        new p_2(recreated, 13).run();
        idleMainLooper();
        assertSame(recreated, controller.get());
    }

    /**
     * Counts onStop calls so the recreation test can tell whether a stop was delivered.
     */
    public static class Counted extends Activity {
        int stops;
        @Override protected void onStop() { super.onStop(); stops++; }
    }

    @Test
    public void recreationPauseBeforeDestroyKeepsTheStopToTheRelaunch() throws Exception {
        Counted activity = Robolectric.buildActivity(Counted.class).setup().get();
        // The token is read from the activity through the reflective tokenField, so the callbacks
        // hold the same token as the activity they are given. A pause must then leave the stop
        // count at zero.
        RecreationCallbacks callbacks = new RecreationCallbacks(activity);
        callbacks.token = ActivityRecreation.tokenField.get(activity);
        callbacks.onActivityPaused(activity);
        assertEquals(0, activity.stops);
    }

    @Test
    public void delayedStartRunsOnlyLiveJobs() {
        JobState state = new JobState();
        DelayedStart start = new DelayedStart(new JobHandle(state, (Runnable) () -> ran.add("job")));
        // pending is set before each run. The first run executes the job. The second, after the
        // shared JobState is marked cancelled, must add nothing to ran, and pending ends null.
        start.pending = "scheduled";
        new p_2(start, 8).run();
        state.cancelled = true;
        start.pending = "scheduled";
        new p_2(start, 8).run();
        assertEquals(List.of("job"), ran);
        assertNull(start.pending);
    }

    @Test
    public void triggerAndWorkerRun() throws Exception {
        // The cast gives the lambda the Trigger type for this case.
        new p_2((scheduling.Trigger) () -> ran.add("fired"), 9).run();
        var executor = Executors.newSingleThreadExecutor();
        // The worker's task records the thread it runs on. shutdown plus awaitTermination waits
        // for it, and the last assertion shows it ran off the test thread.
        new p_2(new ExecutorOwner(new Worker(executor, () -> ran.add(Thread.currentThread()))), 10).run();
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals("fired", ran.get(0));
        assertNotSame(Thread.currentThread(), ran.get(1));
    }

    @Test
    public void rethrowsInternalErrorsAndChecksDefaultTarget() {
        // Case 14 throws with its target as the cause: an OutOfMemoryError target comes back
        // inside an OutOfMemoryError, and a checked Exception comes back inside a
        // RuntimeException.
        OutOfMemoryError oom = new OutOfMemoryError();
        assertSame(oom, assertThrows(OutOfMemoryError.class, () -> new p_2(oom, 14).run()).getCause());
        Exception other = new Exception();
        assertSame(other, assertThrows(RuntimeException.class, () -> new p_2(other, 14).run()).getCause());
        // An unhandled case number completes without throwing on an ordinary target, but a null
        // target fails with NullPointerException.
        new p_2(new NoOpTarget(), 99).run();
        assertThrows(NullPointerException.class, () -> new p_2(null, 99).run());
    }
}
