/* Component activity (a lifecycle owner) with the outlined bodies of its fragment activity's callbacks. */
package androidx.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.m_2;

public class t_2 extends Activity implements androidx.lifecycle.t_2 {
    // Default back handling: the fallback of the activity's back dispatcher.
    public static void f(androidx.fragment.app.c0_2 activity) {
        activity.onBackPressed();
    }

    // Saved-state body: the fragments are stopped before the state is saved.
    public static Bundle e(androidx.fragment.app.c0_2 activity) {
        activity.h.e(m_2.ON_STOP);
        return new Bundle();
    }
}
