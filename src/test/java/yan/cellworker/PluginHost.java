/* Test host for YanFirebasePlugin: an Activity (with one Google account unless told otherwise), a Bridge, the
   plug-in loaded on it, and calls that wait until they settle. */
package yan.cellworker;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import com.getcapacitor.Bridge;
import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class PluginHost {
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final Bridge bridge = new Bridge(activity);
    public final YanFirebasePlugin plugin = new YanFirebasePlugin();

    public PluginHost() {
        this(true);
    }

    public PluginHost(boolean withAccount) {
        if (withAccount) shadowOf(AccountManager.get(activity)).addAccount(new Account("player@example.com", "com.google"));
        bridge.register(plugin);
    }

    public PluginCall call(String method, String json) throws Exception {
        return settle(bridge.call(plugin, method, new JSObject(new JSONObject(json))));
    }

    public PluginCall settle(PluginCall call) throws InterruptedException {
        // Posted work runs on the paused main looper; background threads get short sleeps (at most ~5 s)
        for (int i = 0; i < 500 && !call.settled(); i++) {
            ShadowLooper.idleMainLooper();
            if (!call.settled()) Thread.sleep(10);
        }
        return call;
    }
}
