// Stand-in for Firestore's async event listener: passes events to its adapter on an executor until muted.
package j4;

import h4.e_2;
import java.util.concurrent.Executor;

public class b_2 {
    private final Executor executor;
    private final e_2 adapter;
    public volatile boolean muted;

    public b_2(androidx.credentials.b_2 executor, e_2 adapter) {
        this.executor = executor;
        this.adapter = adapter;
    }

    public void onEvent(k0_2 view, Exception error) {
        executor.execute(() -> {
            if (!muted) adapter.onEvent(view, error);
        });
    }
}
