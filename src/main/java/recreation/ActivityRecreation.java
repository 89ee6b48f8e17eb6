/*
 * What recreating an activity before API 28 needs: the main handler and the framework's hidden
 * members, each null when this platform lacks it.
 */
package recreation;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Looks up, once when the class loads, the hidden Activity and ActivityThread members needed to
 * stop and relaunch an activity through reflection, and makes each one accessible. A lookup that
 * fails leaves its field null instead of failing class initialization. RecreationCallbacks picks
 * whichever stop signature is non-null, trying the three-argument form first.
 */
public final class ActivityRecreation {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Field tokenField;
    public static final Field threadField;
    public static final Method stopMethod;
    public static final Method legacyStopMethod;
    public static final Method relaunchMethod;

    static {
        tokenField = (Field) find(() -> Activity.class.getDeclaredField("mToken"));
        threadField = (Field) find(() -> Activity.class.getDeclaredField("mMainThread"));
        // The three-argument and two-argument stop forms are looked up independently, so either
        // one, both or neither may be found.
        stopMethod = (Method) find(() -> thread().getDeclaredMethod("performStopActivity", IBinder.class, boolean.class, String.class));
        legacyStopMethod = (Method) find(() -> thread().getDeclaredMethod("performStopActivity", IBinder.class, boolean.class));
        relaunchMethod = (Method) find(() -> thread().getDeclaredMethod("requestRelaunchActivity", IBinder.class, List.class, List.class,
                int.class, boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class));
    }

    /**
     * Resolved again on each lookup. A ClassNotFoundException here reaches find's catch and leaves
     * the member null.
     */
    private static Class<?> thread() throws ClassNotFoundException {
        return Class.forName("android.app.ActivityThread");
    }

    /**
     * Catches every Exception: missing fields or methods, a missing class, and the runtime
     * exceptions setAccessible can throw. Each case yields null; Errors still propagate.
     */
    private static AccessibleObject find(Callable<AccessibleObject> lookup) {
        try {
            AccessibleObject member = lookup.call();
            member.setAccessible(true);
            return member;
        } catch (Exception e) {
            return null;
        }
    }
}
