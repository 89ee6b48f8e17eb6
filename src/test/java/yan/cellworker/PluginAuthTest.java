/* The plug-in's load, auth, analytics and identity methods, called through the Capacitor bridge stand-in. */
package yan.cellworker;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Bundle;
import com.getcapacitor.Bridge;
import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;
import com.google.android.gms.internal.measurement.CommandQueue;
import com.google.android.gms.internal.measurement.n7;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import m3.g;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PluginAuthTest {
    /**
     * Reads the uid from the user object that a resolved sign-in or auth-state call carries; it
     * throws if the call was rejected instead.
     */
    private static String uid(PluginCall call) throws Exception {
        return call.resolved.getJSONObject("user").getString("uid");
    }

    @Test
    public void loadPreparesFirebaseFromResources() {
        PluginHost h = new PluginHost();
        assertEquals("cellworker-local", g.d().c.h);
        CommandQueue analytics = FirebaseAnalytics.getInstance(h.activity).a;
        // The CommandQueue stub starts with collection on, so this fails only if load turns it off
        // through the h7 command.
        assertTrue(analytics.collectionEnabled);
        // sessionStartMillis stays 0 until the g7 command with selector 0 runs, so a positive
        // value shows that load started a session.
        assertTrue(analytics.sessionStartMillis > 0);
    }

    // Its package has no resources, so no google_app_id
    public static class Unconfigured extends Activity {
        @Override
        public String getPackageName() { return "unconfigured"; }
    }

    // instrumentedPackages only gives this test a sandbox of its own, whose FirebaseApp registry is empty
    @Test
    @Config(instrumentedPackages = "m3")
    public void loadWithoutAppIdLeavesFirebaseUnavailable() {
        Bridge bridge = new Bridge(Robolectric.buildActivity(Unconfigured.class).setup().get());
        YanFirebasePlugin plugin = new YanFirebasePlugin();
        // register runs load at once, so the missing app id is met here, before any of the calls
        // below.
        bridge.register(plugin);
        // No settle here: the Bridge stub invokes the method on this thread, so each of these
        // rejections has to be made synchronously, before any Firestore work.
        for (String method : new String[] {"loadProgress", "saveProgress", "submitScore", "loadLeaderboard", "deleteAccountData"})
            assertEquals("Firebase is unavailable", bridge.call(plugin, method, new JSObject()).rejectMessage);
    }

    @Test
    public void getAuthStateReportsTheUser() throws Exception {
        PluginHost h = new PluginHost();
        // Starts from a signed-out state so the null user below does not depend on an earlier
        // sign-in.
        h.call("signOut", "{}");
        assertEquals(JSONObject.NULL, h.call("getAuthState", "{}").resolved.get("user"));
        String uid = uid(h.call("signInWithGoogle", "{}"));
        JSONObject user = h.call("getAuthState", "{}").resolved.getJSONObject("user");
        assertEquals(uid, user.get("uid"));
        // The CredentialManager stub puts the first Google account's email into the token, here
        // the default account that PluginHost adds.
        assertEquals("player@example.com", user.get("email"));
        // The display name is the email's part before '@', taken from the token's name claim; the
        // token has no picture claim, so photoUrl below is null.
        assertEquals("player", user.get("displayName"));
        assertEquals(JSONObject.NULL, user.get("photoUrl"));
    }

    @Test
    public void signInWithGoogle() throws Exception {
        // With no account on the device, the CredentialManager stub reports onError, and the
        // plug-in turns that into this message.
        assertEquals("Google sign-in failed", new PluginHost(false).call("signInWithGoogle", "{}").rejectMessage);
        PluginHost h = new PluginHost();
        String uid = uid(h.call("signInWithGoogle", "{}"));
        // Left unsettled, so it is still in progress when the next sign-in starts.
        PluginCall running = h.bridge.call(h.plugin, "signInWithGoogle", new JSObject());
        assertEquals("Google sign-in is already in progress", h.call("signInWithGoogle", "{}").rejectMessage);
        // The first call still completes after the rejected one, and the same account gives the
        // same uid because the stub uses the email as the token subject.
        assertEquals(uid, uid(h.settle(running)));
        // A successful sign-in also sets the analytics user id to the Firebase uid.
        assertEquals(uid, FirebaseAnalytics.getInstance(h.activity).a.userId);
    }

    @Test
    public void signOutForgetsTheUser() throws Exception {
        PluginHost h = new PluginHost();
        h.call("signInWithGoogle", "{}");
        assertTrue(h.call("signOut", "{}").resolved.getBoolean("signedOut"));
        assertEquals(JSONObject.NULL, h.call("getAuthState", "{}").resolved.get("user"));
        // Sign-out has to leave no stored auth entries behind, not just a null current user.
        assertTrue(FirebaseAuth.getInstance().n.e.getAll().isEmpty());
        // The analytics user id is cleared too, so later events are not tied to the signed-out
        // player.
        assertNull(FirebaseAnalytics.getInstance(h.activity).a.userId);
    }

    @Test
    public void logEventConvertsParams() throws Exception {
        PluginHost h = new PluginHost();
        // The params cover an int, a whole double, a fractional double, a boolean, a null and a
        // string.
        h.call("logEvent", "{\"name\":\"won\",\"params\":{\"level\":3,\"stars\":2.0,\"time\":2.5,\"hard\":true,\"skip\":null,\"tag\":\"x\"}}");
        CommandQueue analytics = FirebaseAnalytics.getInstance(h.activity).a;
        // The newest recorded event is the one just logged; n7 keeps its own copy of the params
        // Bundle.
        n7 event = analytics.events.get(analytics.events.size() - 1);
        Bundle params = event.d;
        assertEquals("won", event.c);
        assertEquals(3L, params.get("level"));
        // Whole numbers become long even when sent as a double: 2.0 is stored as 2L, while 2.5
        // below stays a double.
        assertEquals(2L, params.get("stars"));
        assertEquals(2.5, params.get("time"));
        // A boolean is logged as a long, so true is stored as 1L.
        assertEquals(1L, params.get("hard"));
        assertEquals("x", params.get("tag"));
        assertFalse(params.containsKey("skip"));
        // An empty name counts as missing.
        assertEquals("Missing event name", h.call("logEvent", "{\"name\":\"\"}").rejectMessage);
    }

    @Test
    public void getIdentityNamesProjectAppAndPlayer() throws Exception {
        PluginHost h = new PluginHost();
        h.call("signOut", "{}");
        // While signed out, getIdentity still resolves, with a null playerId next to the project
        // and app ids.
        JSObject id = h.call("getIdentity", "{}").resolved;
        assertEquals(JSONObject.NULL, id.get("playerId"));
        assertEquals("cellworker-local", id.get("projectId"));
        assertEquals("1:100000000000:android:0000000000000001", id.get("appId"));
        String uid = uid(h.call("signInWithGoogle", "{}"));
        // After sign-in, playerId is the Firebase uid.
        assertEquals(uid, h.call("getIdentity", "{}").resolved.get("playerId"));
    }
}
