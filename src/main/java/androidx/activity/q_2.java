/*
 * Holds one pending callback; p_2 case 0 runs it once and clears it.
 */
package androidx.activity;

public final class q_2 {
    public Runnable b;

    public q_2(Runnable b) {
        this.b = b;
    }
}
