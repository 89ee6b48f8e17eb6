/*
 * App Check token manager: fetches tokens from its source, keeps the current one and tells listeners.
 */
package token;

import api.TokenApi;
import auth.TokenListener;
import remote.RemoteClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;

public class TokenManager extends RemoteClient implements TokenApi {
    public Token currentToken;
    // The token as last saved (by androidx.activity.k_2 on the executor).
    public Token storedToken;
    public RefreshManager refresher;
    public List internalListeners = new ArrayList();
    public List listeners = new CopyOnWriteArrayList();

    public TokenManager(ScheduledExecutorService executor) {
        this.executor = executor;
        refresher = new RefreshManager(new RefreshScheduler(this, executor));
    }

    public void addListener(TokenListener listener) {
        listeners.add(listener);
    }
}
