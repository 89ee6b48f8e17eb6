/* API 33 helper: the owner's platform back dispatcher. */
package androidx.activity;

import android.window.OnBackInvokedDispatcher;

public final class l_2 {
    public static OnBackInvokedDispatcher a(t_2 owner) {
        return owner.getOnBackInvokedDispatcher();
    }
}
