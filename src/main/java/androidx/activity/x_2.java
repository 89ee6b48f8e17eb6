/*
 * Invokable with two unrelated results by selector: probing InputMethodManager for three private
 * fields, or drawing a random int in a fixed range.
 */
package androidx.activity;

import android.view.inputmethod.InputMethodManager;

import functions.Invokable;
import random.Randoms;

public final class x_2 implements Invokable {
    public final int a;

    public x_2(int classId) {
        this.a = classId;
    }

    @Override // functions.Invokable
    public final Object invoke() {
        switch (this.a) {
            case 0:
                // Looks up and opens all three fields. If any is missing, the shared y_2.a is
                // returned instead of a fresh y_2, so callers can tell the two outcomes apart by
                // identity.
                try {
                    InputMethodManager.class.getDeclaredField("mServedView").setAccessible(true);
                    InputMethodManager.class.getDeclaredField("mNextServedView").setAccessible(true);
                    InputMethodManager.class.getDeclaredField("mH").setAccessible(true);
                    return new y_2();
                } catch (NoSuchFieldException e) {
                    return y_2.a;
                }
            default:
                // nextInt(2147418112) yields 0 to 2147418111, and adding 65536 shifts this to
                // 65536 through 2147483647. The result is never below 65536 and the sum never
                // overflows.
                return Integer.valueOf(Randoms.DEFAULT.current().nextInt(2147418112) + 65536);
        }
    }
}
