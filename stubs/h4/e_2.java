// Stand-in for Firestore's snapshot adapter: makes a query (sel 1) or document (sel 0) snapshot of a view.
package h4;

import j4.k0_2;
import m4.k_2;

public class e_2 {
    private final Object target;
    private final d_2 listener;
    private final int sel;

    public e_2(Object target, d_2 listener, int sel) {
        this.target = target;
        this.listener = listener;
        this.sel = sel;
    }

    public void onEvent(k0_2 view, Exception error) {
        if (error != null) {
            listener.onEvent(null, error);
        } else if (sel == 1) {
            listener.onEvent(new y_2(view, ((w_2) target).b), null);
        } else {
            g document = (g) target;
            k_2 found = (k_2) view.b.a.get(document.a);
            listener.onEvent(new i_2(document.b, document.a, found, view.e, view.f.a.c(document.a)), null);
        }
    }
}
