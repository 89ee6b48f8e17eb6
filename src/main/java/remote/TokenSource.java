/*
 * A token provider: start() fetches one token (a Task of a token.Token).
 */
package remote;

import com.google.android.gms.tasks.Task;

public interface TokenSource {
    Task start();
}
