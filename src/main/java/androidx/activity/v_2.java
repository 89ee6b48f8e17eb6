/*
 * Fully-drawn reporter: b is the report action, c the count of reporters still pending, d whether
 * it has reported.
 */
package androidx.activity;

public final class v_2 {
    public final Runnable b;
    public int c;
    public boolean d;

    public v_2(Runnable b) {
        this.b = b;
    }

    // Reports once, and only when no reporter is pending.
    public static synchronized void a(v_2 reporter) {
        if (reporter.c == 0 && !reporter.d) {
            reporter.b.run();
            reporter.d = true;
        }
    }
}
