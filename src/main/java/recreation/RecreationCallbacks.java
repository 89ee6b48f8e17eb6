/*
 * Watches an activity being relaunched before API 28 and stops it by its token once paused, which
 * the old platform's relaunch skips.
 */
package recreation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;

public final class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
    private final Activity activity;
    public Object token;

    public RecreationCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityPaused(Activity paused) {
        if (paused != activity || token == null) {
            return;
        }
        try {
            Object thread = ActivityRecreation.threadField.get(paused);
            if (ActivityRecreation.stopMethod != null) {
                ActivityRecreation.stopMethod.invoke(thread, token, false, "recreate");
            } else {
                ActivityRecreation.legacyStopMethod.invoke(thread, token, false);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            // The relaunch goes on without the early stop.
        }
        token = null;
    }

    // No other event matters here.
    @Override public void onActivityCreated(Activity a, Bundle state) { }
    @Override public void onActivityStarted(Activity a) { }
    @Override public void onActivityResumed(Activity a) { }
    @Override public void onActivityStopped(Activity a) { }
    @Override public void onActivitySaveInstanceState(Activity a, Bundle state) { }
    @Override public void onActivityDestroyed(Activity a) { }
}
