/* Work set aside while rows are read (decoding them), run in order by drain() once reading is done. */
package util;

import java.util.ArrayList;

public class BackgroundQueue {
    final ArrayList<Runnable> tasks = new ArrayList<>();

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void drain() {
        tasks.forEach(Runnable::run);
        tasks.clear();
    }
}
