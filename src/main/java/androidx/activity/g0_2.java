/*
 * Back dispatcher: runs its fallback on a back press and keeps its platform callback registered
 * on e while g (enabled callbacks exist) holds.
 */
package androidx.activity;

import android.window.OnBackInvokedDispatcher;

public final class g0_2 {
    public final Runnable a;
    public final c0_2 f = new c0_2(new b0_2(this, 0), 0);
    public OnBackInvokedDispatcher e;
    public boolean g;
    // Whether f is registered on e.
    private boolean h;

    public g0_2(Runnable fallback) {
        this.a = fallback;
    }

    public void d(boolean register) {
        if (e == null || register == h) {
            return;
        }
        if (register) {
            u.n(e, f);
        } else {
            e.unregisterOnBackInvokedCallback(f);
        }
        h = register;
    }

    public void b() {
        d(g);
    }

    public void c() {
        a.run();
    }
}
