/* Fragment activity: a component activity with a fragment lifecycle registry. */
package androidx.fragment.app;

import androidx.lifecycle.v_2;

public class c0_2 extends androidx.activity.t_2 {
    public final v_2 h = new v_2(this);

    public void invalidateMenu() {
        invalidateOptionsMenu();
    }
}
