/* Plays the Capacitor host for YanFirebasePlugin and prints each JS-style call with its outcome. Run:
   mvn -B test -Dtest=YanFirebaseExample [-Dcalls=FILE]  (FILE: one call per line, `method {json data}`) */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import com.getcapacitor.Bridge;
import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import yan.cellworker.YanFirebasePlugin;

@RunWith(RobolectricTestRunner.class)
public class YanFirebaseExample {
    /**
     * Default script: one call per line, written as a method name then JSON data. It covers
     * sign-in, events, progress, scores and account removal. A calls system property replaces it
     * with a file in the same format.
     */
    private static final String CALLS = String.join("\n",
            "getAuthState {}",
            "signInWithGoogle {}",
            "getIdentity {}",
            "logEvent {\"name\":\"level_won\",\"params\":{\"level\":3,\"time\":41.5,\"hard\":true}}",
            "saveProgress {\"data\":{\"level\":3,\"coins\":120}}",
            "loadProgress {}",
            "submitScore {\"score\":900,\"stars\":3,\"levelsCleared\":3,\"bestTimes\":{\"1\":12.5}}",
            "loadLeaderboard {\"limit\":10}",
            "deleteAccountData {}",
            "signOut {}");

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The shadow AccountManager is given one account of type com.google before the plugin is
        // registered on the bridge.
        shadowOf(AccountManager.get(activity)).addAccount(new Account("player@example.com", "com.google"));
        Bridge bridge = new Bridge(activity);
        YanFirebasePlugin plugin = new YanFirebasePlugin();
        bridge.register(plugin);
        String file = System.getProperty("calls");
        String calls = file == null ? CALLS : new String(Files.readAllBytes(Paths.get(file)));
        for (String line : calls.split("\n")) {
            // Blank lines are skipped. The rest split at the first space, and a line with only a
            // method name gets empty JSON data.
            if (line.isBlank()) continue;
            String[] parts = line.trim().split(" ", 2);
            PluginCall call = bridge.call(plugin, parts[0], new JSObject(new JSONObject(parts.length > 1 ? parts[1] : "{}")));
            // Each call is polled up to 500 times, idling the main looper and sleeping 10 ms while
            // still unsettled. That gives a call roughly five seconds plus looper work before it
            // is printed as not settled.
            for (int i = 0; i < 500 && !call.settled(); i++) {
                ShadowLooper.idleMainLooper();
                if (!call.settled()) Thread.sleep(10);
            }
            // resolved is checked first, and a settled call without a resolved value is printed as
            // a rejection with its message.
            System.out.println(line.trim() + "\n    -> " + (call.resolved != null ? "resolved " + call.resolved
                    : call.settled() ? "rejected: " + call.rejectMessage : "not settled"));
        }
    }
}
