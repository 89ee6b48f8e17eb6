/*
 * Main-thread steps of a relaunch before API 28: kind 14 hands the token (b) to the callbacks (a),
 * kind 15 unregisters the callbacks (b) from the application (a).
 */
package compat;

import android.app.Application;

import recreation.RecreationCallbacks;

public final class HandlerTask implements Runnable {
    private final int kind;
    private final Object a;
    private final Object b;

    public HandlerTask(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        if (kind == 14) {
            ((RecreationCallbacks) a).token = b;
        } else {
            ((Application) a).unregisterActivityLifecycleCallbacks((RecreationCallbacks) b);
        }
    }
}
