/*
 * Function0 with two unrelated results by selector: probing InputMethodManager for three private
 * fields, or drawing a random int in a fixed range.
 */
package androidx.activity;

import android.view.inputmethod.InputMethodManager;

import kotlin.jvm.functions.Function0;
import kotlin.random.Random;

public final class x_2 implements Function0 {
    public final int a;

    public x_2(int selector) {
        this.a = selector;
    }

    @Override // kotlin.jvm.functions.Function0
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
                return Integer.valueOf(Random.Default.nextInt(2147418112) + 65536);
        }
    }
}
