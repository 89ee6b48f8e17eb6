/* Lifecycle registry: records the last event and passes each event to its observers. */
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public final class v_2 {
    private final t_2 owner;
    private final List<r_2> observers = new ArrayList<>();
    public m_2 state;

    public v_2(t_2 owner) {
        this.owner = owner;
    }

    public void a(r_2 observer) {
        observers.add(observer);
    }

    public void e(m_2 event) {
        state = event;
        for (r_2 observer : observers) {
            observer.a(owner, event);
        }
    }
}
