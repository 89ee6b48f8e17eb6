// Stand-in for Firebase App Check: the app's App Check instance (a token manager using the installed provider l).
package u3;

import java.util.concurrent.Executors;

import m3.g;
import remote.TokenSource;
import token.RefreshManager;
import token.TokenManager;

public class e_2 extends TokenManager {
    public g a;
    public TokenSource l;
    public RefreshManager f;

    public e_2(g app) {
        super(Executors.newSingleThreadScheduledExecutor());
        a = app;
        f = refresher;
        // Fetches go to whichever provider is installed in l at the time.
        source = () -> l.start();
    }
}
