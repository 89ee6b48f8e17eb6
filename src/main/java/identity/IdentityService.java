/*
 * A per-app service built from the app's context, key, identity stores, usage monitor and executor.
 */
package identity;

import android.content.Context;

import deferred.LazyProvider;

import java.util.concurrent.Executor;

public class IdentityService {
    public Context context;
    public String key;
    public LazyProvider stores;
    public LazyProvider monitor;
    public Executor executor;

    public IdentityService(Context context, String key, LazyProvider stores, LazyProvider monitor, Executor executor) {
        this.context = context;
        this.key = key;
        this.stores = stores;
        this.monitor = monitor;
        this.executor = executor;
    }
}
