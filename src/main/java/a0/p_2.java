/* An Executor keyed by a selector; selector 2 (the only one in use) posts each command to its Handler. */
package a0;

import android.os.Handler;
import java.util.concurrent.Executor;

public class p_2 implements Executor {
    private final Handler a;

    public p_2(Handler a, int selector) {
        this.a = a;
    }

    @Override
    public void execute(Runnable command) {
        a.post(command);
    }
}
