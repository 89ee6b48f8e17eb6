/* Context helpers: the main-thread executor of a context. */
package e0;

import android.content.Context;
import java.util.concurrent.Executor;

public class h_2 {
    public static Executor d(Context context) {
        return context.getMainExecutor();
    }
}
