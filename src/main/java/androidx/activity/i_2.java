/*
 * Saved-state provider whose saveState() hands its target to one of two static helpers by
 * selector: t_2.e for an androidx.fragment.app.c0_2 and j0_2.a for a j0_2. The Bundle returned is
 * exactly what that helper builds.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.lifecycle.j0_2;

import savedstate.StateProvider;

public final class i_2 implements StateProvider {
    public final int a;
    public final Object b;

    public i_2(Object target, int selector) {
        this.a = selector;
        this.b = target;
    }

    @Override // savedstate.StateProvider
    public final Bundle saveState() {
        switch (this.a) {
            case 0:
                return t_2.e((androidx.fragment.app.c0_2) this.b);
            default:
                return j0_2.a((j0_2) this.b);
        }
    }
}
