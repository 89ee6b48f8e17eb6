/*
 * State checks, and the callback a caller hands to the emoji font loader.
 */
package shared;

import model.Repository;

public abstract class Support {
    public static void checkState(boolean ok, String message) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }

    public abstract void onLoaded(Repository repository);

    public abstract void onFailed(Throwable failure);
}
