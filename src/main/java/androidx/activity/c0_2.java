/*
 * Bridges the platform back-gesture callback to one of three targets held as a plain Object and
 * cast when the callback fires, according to the selector given at construction.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

import delegate.BackDelegate;

public final class c0_2 implements OnBackInvokedCallback {
    public final int a;
    public final Object b;

    public c0_2(Object target, int selector) {
        this.a = selector;
        this.b = target;
    }

    public final void onBackInvoked() {
        // A target whose type does not match its selector fails here with ClassCastException, not
        // at construction.
        switch (this.a) {
            case 0:
                ((b0_2) this.b).invoke();
                return;
            case 1:
                ((BackDelegate) this.b).handleBack();
                return;
            default:
                ((Runnable) this.b).run();
                return;
        }
    }
}
