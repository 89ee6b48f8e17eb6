/*
 * Watches an activity being relaunched before API 28 and stops it by its token when it is paused
 * after being destroyed without being started again.
 */
package recreation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;

public final class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
    private final Activity activity;
    public Object token;
    private boolean started, destroyed;

    public RecreationCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityPaused(Activity paused) {
        if (paused != activity || token == null || !destroyed || started) {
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

    // Only starts and destroys of the watched activity matter besides the pause.
    @Override public void onActivityCreated(Activity a, Bundle state) { }
    @Override public void onActivityStarted(Activity a) { started |= a == activity; }
    @Override public void onActivityResumed(Activity a) { }
    @Override public void onActivityStopped(Activity a) { }
    @Override public void onActivitySaveInstanceState(Activity a, Bundle state) { }
    @Override public void onActivityDestroyed(Activity a) { destroyed |= a == activity; }
}
