// Stand-in for Google Analytics' session command: selector 0 starts a session, 1 resets the analytics data.
package com.google.android.gms.internal.measurement;

public class g7 implements Runnable {
    private final CommandQueue a;
    private final int b;

    public g7(CommandQueue a, int b) {
        this.a = a;
        this.b = b;
    }

    public void run() {
        if (b == 0) {
            a.sessionStartMillis = System.currentTimeMillis();
        } else {
            a.sessionStartMillis = 0;
            a.userId = null;
            a.events.clear();
        }
    }
}
