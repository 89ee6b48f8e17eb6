/*
 * Connects a web game to Firebase through Capacitor: `load()` prepares Firebase, Firestore,
 * analytics and auth, and each plugin method then answers one JavaScript call by resolving or
 * rejecting its PluginCall, often later from a task listener. Google sign-in runs through
 * Credential Manager, hands the returned ID token to `auth.e`, and reports the signed-in user.
 * Once signed in, the player's uid keys one document in "players" (progress) and one in
 * "leaderboard" (score), which are read, written and deleted here. The fields `available`,
 * `firestore`, `auth` and `analytics` are shared by every method. `authInFlight` blocks
 * overlapping sign-ins, and `toPlain` and `toJsValue` convert values between JSON and Firestore.
 */
package yan.cellworker;

import a0.p_2;

import a4.d_2;
import a4.f_2;
import a4.q_2;
import a4.z_2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.emoji2.text.t_2;

import com.getcapacitor.JSArray;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.google.android.gms.internal.firebase_auth_api.k3_2;
import com.google.android.gms.internal.measurement.g7;
import com.google.android.gms.internal.measurement.h7;
import com.google.android.gms.internal.measurement.j7;
import com.google.android.gms.internal.measurement.n7;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import d4.c_2;

import h4.c0_2;
import h4.i_2;
import h4.w_2;
import h4.x_2;
import h4.y_2;

import j4.k0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import m3.g;
import m3.j_2;
import m3.o_2;

import m4.k_2;

import org.json.JSONArray;
import org.json.JSONObject;

import u3.e_2;

import z3.l_2;

@CapacitorPlugin(name = "YanFirebase")
public class YanFirebasePlugin extends Plugin {
    private static final String TAG = "YanFirebase";
    /**
     * Progress documents live here under the player's uid; leaderboard rows use the literal
     * "leaderboard" collection with the same uid as document id.
     */
    private static final String COLLECTION = "players";

    /**
     * Becomes true only when `load()` reaches the end of the Firestore and analytics setup. Any
     * exception anywhere in `load()`, even after that point, puts it back to false. `logEvent`,
     * `loadLeaderboard`, `submitScore` and `requireFirebase` all check it.
     */
    private boolean available = false;
    /**
     * Set once all synchronous checks in `signInWithGoogle` pass. It is cleared on every terminal
     * path: a credential error, a wrong credential type, a parse failure, or completion of the
     * auth task. A second sign-in call in between is rejected.
     */
    private boolean authInFlight = false;
    private FirebaseFirestore firestore;
    /**
     * Can stay null while `available` is true, because it is fetched in its own try block; every
     * auth-dependent method checks it separately.
     */
    private FirebaseAuth auth;
    private FirebaseAnalytics analytics;

    @Override
    public void load() {
        Context context = getContext();
        try {
            // Set up Firebase from the context when no app instance is registered yet
            ArrayList apps;
            // Copies the registry values under the `g.k` monitor, so the emptiness check works on
            // a snapshot; `g.h(context)` runs only when nothing is registered yet.
            synchronized (g.k) {
                apps = new ArrayList<>(g.l.values());
            }
            if (apps.isEmpty()) g.h(context);
            g app = g.d();
            // True when the manifest marks the app debuggable, which picks the provider factory
            // below.
            boolean debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            e_2 app_check = (e_2) g.d().b(e_2.class);
            // The provider factory depends on whether the app is debuggable
            r3.b_2 provider_factory = debug ? s3.a_2.a : x3.a_2.a;
            g firebase_app = app_check.a;
            firebase_app.a();
            z4.a_2 data_collection = (z4.a_2) firebase_app.g.get();
            boolean auto_refresh_enabled = false;
            // The flag is read while holding `data_collection`'s monitor and then copied into
            // `app_check.f.f`; all of this happens before `FirebaseFirestore.b()` is
            // called.
            synchronized (data_collection) {
                auto_refresh_enabled = data_collection.a;
            }
            app_check.l = provider_factory.a(app_check.a);
            app_check.f.f = auto_refresh_enabled;
            firestore = FirebaseFirestore.b();
            analytics = FirebaseAnalytics.getInstance(context);
            available = true;
            // Auth gets its own try, so an auth failure is only logged and leaves Firestore and
            // analytics usable.
            try {
                auth = FirebaseAuth.getInstance();
            } catch (Exception error) {
                auth = null;
                Log.w(TAG, "Firebase Auth unavailable", error);
            }
            analytics.a.a(new g7(analytics.a, 0));
            analytics.a.a(new h7(analytics.a, Boolean.TRUE));
            app.a();
            // `app.a()` runs before each read of `app.c`, both here and for the app id in the log
            // line.
            String project_id = app.c.h;
            app.a();
            Log.i(TAG, "Firebase ready: project=" + project_id +
                " app=" + app.c.b);
        } catch (Exception error) {
            available = false;
            Log.e(TAG, "Firebase initialization failed", error);
        }
    }

    @PluginMethod
    public void getAuthState(PluginCall call) {
        // A missing auth instance rejects; a signed-out state instead resolves with `user: null`.
        if (auth == null) {
            call.reject("Firebase Auth is unavailable");
            return;
        }
        z3.i_2 current = auth.d();
        JSObject data = new JSObject();
        data.put("user", current == null ? JSONObject.NULL : toAuthUser(current));
        call.resolve(data);
    }

    @PluginMethod
    public void signInWithGoogle(PluginCall call) {
        if (auth == null) {
            call.reject("Firebase Auth is unavailable");
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            call.reject("No Android activity available for sign-in");
            return;
        }
        if (authInFlight) {
            call.reject("Google sign-in is already in progress");
            return;
        }

        String web_client_id = getWebClientId();
        if (web_client_id == null || web_client_id.isEmpty()) {
            call.reject("Google OAuth client is not configured");
            return;
        }

        authInFlight = true;
        try {
            CredentialManager manager = CredentialManager.create(getContext());
            // Accounts are not limited to previously authorized ones and are never auto-selected,
            // so the user always picks one. The server client id is the web client id read from
            // resources.
            GetGoogleIdOption google_option = new GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(false)
                .setAutoSelectEnabled(false)
                .setServerClientId(web_client_id)
                .build();
            GetCredentialRequest request = new GetCredentialRequest.Builder()
                .addCredentialOption(google_option)
                .build();
            Context context = getContext();
            // Deliver the result on the main thread
            Executor executor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? e0.h_2.d(context)
                : new p_2(new Handler(context.getMainLooper()), 2);
            manager.getCredentialAsync(activity, request, null, executor,
                new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
                    // `authInFlight` stays set here, because `handleGoogleCredential` continues
                    // the flow and clears it on each of its own exits.
                    @Override
                    public void onResult(GetCredentialResponse response) {
                        handleGoogleCredential(response, call);
                    }

                    @Override
                    public void onError(GetCredentialException error) {
                        authInFlight = false;
                        call.reject("Google sign-in failed", error);
                    }
                });
        } catch (Exception error) {
            authInFlight = false;
            Log.w(TAG, "Google sign-in unavailable", error);
            call.reject("Google sign-in is unavailable", error);
        }
    }

    /**
     * Accepts only a CustomCredential of the Google ID token type. Any other credential rejects
     * with the flag cleared.
     */
    private void handleGoogleCredential(GetCredentialResponse response, PluginCall call) {
        var credential = response.getCredential();
        if (!(credential instanceof CustomCredential)
            || !GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
            .equals(credential.getType())) {
            authInFlight = false;
            call.reject("Google did not return an ID token");
            return;
        }

        try {
            GoogleIdTokenCredential google_credential = GoogleIdTokenCredential
                .createFrom(credential.getData());
            // The ID token is wrapped in `l_2` with a null second argument and passed to `auth.e`.
            // Completion of that task, whether success or failure, drives
            // `handleGoogleCredentialVerified`.
            l_2 firebase_credential = new l_2(
                google_credential.getIdToken(), null);
            auth.e(firebase_credential).addOnCompleteListener(result ->
                handleGoogleCredentialVerified(call, result));
        } catch (Exception error) {
            authInFlight = false;
            Log.w(TAG, "Could not parse Google credential", error);
            call.reject("Could not parse Google credential", error);
        }
    }

    private void handleGoogleCredentialVerified(PluginCall call, Task<?> result) {
        // Cleared before inspecting the result, so a retry is allowed after success or failure
        // alike.
        authInFlight = false;
        z3.i_2 signed_user = auth.f;
        // Success needs both a successful task and a non-null `auth.f`; the user reported back is
        // `auth.f`, not the task result.
        if (!result.isSuccessful() || signed_user == null) {
            Log.w(TAG, "Firebase sign-in failed", result.getException());
            call.reject("Firebase sign-in failed", result.getException());
            return;
        }
        // The analytics update is wrapped so that its failure cannot turn a verified sign-in into
        // a rejection.
        try {
            if (analytics != null) {
                analytics.a.a(new j7(analytics.a, ((a4.y_2) result.getResult()).a.b.a, 0));
            }
        } catch (Exception ignored) {}
        Log.i(TAG, "Google sign-in verified with Firebase Auth");
        JSObject data = new JSObject();
        data.put("user", toAuthUser(signed_user));
        call.resolve(data);
    }

    @PluginMethod
    public void signOut(PluginCall call) {
        if (auth == null) {
            call.reject("Firebase Auth is unavailable");
            return;
        }
        // Clear the stored user and token, then cancel the pending callback
        a4.l_2 store = auth.n;
        Objects.requireNonNull(store);
        SharedPreferences preferences = store.e;
        z3.i_2 signed_user = auth.f;
        if (signed_user != null) {
            // The token entry key is the prefix followed by the user's uid. It can only be built
            // while `auth.f` is still set, so it must run before `auth.f` is nulled.
            String token_key = "com.google.firebase.auth.GET_TOKEN_RESPONSE." + ((d_2) signed_user).b.a;
            preferences.edit().remove(token_key).apply();
            auth.f = null;
        }
        // `apply()` writes asynchronously, so the preference removals may not yet be on disk when
        // the call resolves.
        preferences.edit().remove("com.google.firebase.auth.FIREBASE_USER").apply();
        FirebaseAuth.h(auth, null);
        FirebaseAuth.f(auth, null);
        q_2 scheduler = auth.q;
        if (scheduler != null) {
            f_2 scheduled = scheduler.b;
            scheduled.d.removeCallbacks(scheduled.e);
        }
        if (analytics != null) {
            analytics.a.a(new j7(analytics.a, null, 0));
        }
        JSObject data = new JSObject();
        data.put("signedOut", true);
        call.resolve(data);
    }

    @PluginMethod
    public void logEvent(PluginCall call) {
        if (!available || analytics == null) {
            call.resolve();
            return;
        }
        String name = call.getString("name");
        if (name == null || name.isEmpty()) {
            call.reject("Missing event name");
            return;
        }
        try {
            Bundle params = new Bundle();
            JSONObject source = call.getObject("params");
            if (source != null) {
                var keys = source.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = source.get(key);
                    // Null values are dropped instead of sent.
                    if (value == null || value == JSONObject.NULL) continue;
                    if (value instanceof Number) {
                        double num = ((Number) value).doubleValue();
                        // Whole numbers below 9e15 in magnitude, which is under 2^53, are sent as
                        // exact longs. For example, 3.0 becomes 3L, 2.5 stays a double, and 1e16
                        // stays a double.
                        if (num == Math.rint(num) && Math.abs(num) < 9e15) params.putLong(key, ((Number) value).longValue());
                        else params.putDouble(key, num);
                    }
                    else if (value instanceof Boolean) params.putLong(key, (Boolean) value ? 1 : 0);
                    else params.putString(key, String.valueOf(value));
                }
            }
            analytics.a.a(new n7(analytics.a, null, name, params, false));
            Log.d(TAG, "Analytics event: " + name);
            call.resolve();
        } catch (Exception error) {
            Log.w(TAG, "Analytics event failed: " + name, error);
            call.resolve();
        }
    }

    @PluginMethod
    public void getIdentity(PluginCall call) {
        if (!requireFirebase(call)) return;
        try {
            g current = g.d();
            j_2 options = current.c;
            JSObject data = new JSObject();
            z3.i_2 current_user = auth == null ? null : auth.d();
            data.put("playerId", current_user == null ? JSONObject.NULL : ((d_2) current_user).b.a);
            current.a();
            data.put("projectId", options.h);
            current.a();
            data.put("appId", options.b);
            call.resolve(data);
        } catch (Exception error) {
            call.reject("Could not read Firebase identity", error);
        }
    }

    @PluginMethod
    public void loadLeaderboard(PluginCall call) {
        if (!available || firestore == null) {
            call.reject("Firebase is unavailable");
            return;
        }
        // The limit defaults to 50 and is clamped to 1..100. For example, 0 becomes 1, -3 becomes
        // 1, and 500 becomes 100.
        int limit = Math.max(1, Math.min(100, call.getInt("limit", 50)));
        w_2 reference = firestore
            .a("leaderboard");
        // Order the query by score, then apply the limit
        m4.j_2 score_path = h4.l_2.a("score").a;
        j4.w_2 base_query = reference.a;
        j4.t_2 order_by = new j4.t_2(2, score_path);
        a.a_2.C(!(m4.h_2.f(base_query.e) && Collections.EMPTY_LIST.isEmpty()), "No ordering is allowed for document query");
        ArrayList order_list = new ArrayList<>(base_query.a);
        order_list.add(order_by);
        j4.w_2 ordered = new j4.w_2(base_query.e, order_list, base_query.f);
        FirebaseFirestore owner = reference.b;
        long limit_value = limit;
        if (limit_value <= 0L) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit_value + ") is invalid. Limit must be positive.");
        }
        j4.w_2 query = ordered.d(limit_value);
        w_2 limited = new w_2(query, owner);
        if (n0.h_2.b(1, 2) && query.a.isEmpty()) {
            throw new IllegalStateException("limitToLast() queries require specifying at least one orderBy() clause");
        }
        // A one-time read built on a listener. `result_source` completes with the first result,
        // `registration_source` later receives the registration handle, and `h4.d_2` holds both of
        // them.
        TaskCompletionSource result_source = new TaskCompletionSource<>();
        TaskCompletionSource registration_source = new TaskCompletionSource<>();
        j4.i_2 options = new j4.i_2();
        options.a = true;
        options.b = true;
        options.c = true;
        androidx.credentials.b_2 executor = s4.o_2.b;
        h4.d_2 listener = new h4.d_2(result_source, registration_source, 1);
        if (n0.h_2.b(1, 2) && query.a.isEmpty()) {
            throw new IllegalStateException("limitToLast() queries require specifying at least one orderBy() clause");
        }
        h4.e_2 adapter = new h4.e_2(limited, listener, 1);
        j4.b_2 bridge = new j4.b_2(executor, adapter);
        h4.f_2 handle;
        t_2 lock = owner.i;
        // Register the listener with the client while holding its lock
        synchronized (lock) {
            lock.l();
            com.google.android.gms.internal.firebase_auth_api.i_2 client = (com.google.android.gms.internal.firebase_auth_api.i_2) lock.c;
            j4.x_2 query_listener = client.b(new j4.z_2(query), options, bridge);
            handle = new h4.f_2(bridge, client, query_listener, 1);
        }
        // The handle is supplied only after registration returns, which is why the listener gets a
        // second completion source instead of the handle itself.
        registration_source.setResult(handle);
        result_source.getTask()
            .addOnSuccessListener(result -> handleLeaderboardLoaded(call, (y_2) result))
            .addOnFailureListener(error -> handleLoadLeaderboardFailure(call, error));
    }

    /**
     * Builds one snapshot per document in the view's iteration order, so entries keep the query's
     * order. The list is pre-sized to the document count.
     */
    private void handleLeaderboardLoaded(PluginCall call, y_2 result) {
        JSArray entries = new JSArray();
        k0_2 view = result.b;
        // Build a snapshot for each document in the result
        ArrayList<i_2> documents = new ArrayList<>(view.b.a.size());
        c_2 iterator = (c_2) view.b.b.iterator();
        while (iterator.b.hasNext()) {
            k_2 document = (k_2) iterator.next();
            documents.add(new x_2(result.c, document.a, document, view.e, view.f.a.c(document.a)));
        }
        for (i_2 document : documents) entries.put(toLeaderboardEntry(document));
        JSObject data = new JSObject();
        data.put("entries", entries);
        call.resolve(data);
    }

    private JSObject toLeaderboardEntry(i_2 snapshot) {
        JSObject entry = new JSObject();
        // Missing numeric fields default to 0. A missing `bestTimes` becomes an empty object;
        // otherwise it goes through `toJsValue`, so any timestamps inside come back as
        // milliseconds.
        entry.put("uid", snapshot.e(String.class, "uid"));
        entry.put("name", snapshot.e(String.class, "name"));
        Long score = snapshot.d("score");
        Long stars = snapshot.d("stars");
        Long cleared = snapshot.d("levelsCleared");
        entry.put("score", score == null ? 0 : score.longValue());
        entry.put("stars", stars == null ? 0 : stars.longValue());
        entry.put("levelsCleared", cleared == null ? 0 : cleared.longValue());
        Object best_times = snapshot.a(h4.l_2.a("bestTimes"));
        entry.put("bestTimes", best_times == null ? new JSObject() : toJsValue(best_times));
        return entry;
    }

    private static void handleLoadLeaderboardFailure(PluginCall call, Exception error) {
        Log.w(TAG, "Leaderboard load failed", error);
        call.reject("Leaderboard load failed", error);
    }

    @PluginMethod
    public void submitScore(PluginCall call) {
        if (!available || firestore == null || auth == null) {
            call.reject("Firebase is unavailable");
            return;
        }
        z3.i_2 current_user = auth.f;
        if (current_user == null) {
            call.reject("Sign in with Google to join the competition");
            return;
        }

        // Missing values default to 0 and negative ones are clamped to 0. For example, -5 is
        // stored as 0.
        int score = Math.max(0, call.getInt("score", 0));
        int stars = Math.max(0, call.getInt("stars", 0));
        int cleared = Math.max(0, call.getInt("levelsCleared", 0));
        String app_version = call.getString("appVersion", "1.0.0");
        JSObject best_times = call.getObject("bestTimes");
        d_2 user = (d_2) current_user;
        String source_name = user.b.c;
        // A null or blank display name becomes "Penguin Player". Otherwise the name is trimmed and
        // cut to its first 40 chars, so a 45-char name keeps only chars 0..39; a character split
        // at char 39 is dropped whole.
        if (source_name == null || source_name.trim().isEmpty()) source_name = "Penguin Player";
        String display_name = source_name.trim();
        if (display_name.length() > 40) display_name = display_name.substring(0, Character.isHighSurrogate(display_name.charAt(39)) ? 39 : 40);

        Map<String, Object> payload = new HashMap<>();
        payload.put("uid", user.b.a);
        payload.put("name", display_name);
        payload.put("score", score);
        payload.put("stars", stars);
        payload.put("levelsCleared", cleared);
        payload.put("bestTimes", best_times == null ? new HashMap<String, Object>() : toPlainMap(best_times));
        payload.put("platform", "android");
        payload.put("appVersion", app_version);
        payload.put("updatedAt", h4.o_2.a);

        // The document id is the uid, so each player has exactly one leaderboard row, and each
        // submit writes that same row with option `c0_2.b`.
        firestore.a("leaderboard")
            .a(user.b.a)
            .a(payload, c0_2.b)
            .addOnSuccessListener((Void unused) -> handleSubmitScoreSuccess(score, call, unused))
            .addOnFailureListener(error -> handleSubmitScoreFailure(call, error));
    }

    /**
     * Echoes the clamped score, not the raw input, back to the caller.
     */
    private static void handleSubmitScoreSuccess(int score, PluginCall call, Void unused) {
        JSObject data = new JSObject();
        data.put("submitted", true);
        data.put("score", score);
        call.resolve(data);
    }

    private static void handleSubmitScoreFailure(PluginCall call, Exception error) {
        Log.w(TAG, "Score submission failed", error);
        call.reject("Score submission failed", error);
    }

    @PluginMethod
    public void loadProgress(PluginCall call) {
        if (!requireFirebase(call)) return;
        z3.i_2 current_user = auth == null ? null : auth.f;
        if (current_user == null) {
            call.reject("Sign in to load cloud progress");
            return;
        }
        String uid = ((d_2) current_user).b.a;
        h4.g document = firestore
            .a(COLLECTION)
            .a(uid);
        TaskCompletionSource result_source = new TaskCompletionSource<>();
        TaskCompletionSource registration_source = new TaskCompletionSource<>();
        j4.i_2 options = new j4.i_2();
        options.a = true;
        options.b = true;
        options.c = true;
        androidx.credentials.b_2 executor = s4.o_2.b;
        h4.d_2 listener = new h4.d_2(result_source, registration_source, 0);
        h4.e_2 adapter = new h4.e_2(document, listener, 0);
        j4.b_2 bridge = new j4.b_2(executor, adapter);
        j4.w_2 query = j4.w_2.a(document.a.a_3);
        h4.f_2 handle;
        t_2 lock = document.b.i;
        // Register the listener with the client while holding its lock
        synchronized (lock) {
            lock.l();
            com.google.android.gms.internal.firebase_auth_api.i_2 client = (com.google.android.gms.internal.firebase_auth_api.i_2) lock.c;
            j4.x_2 query_listener = client.b(new j4.z_2(query), options, bridge);
            handle = new h4.f_2(bridge, client, query_listener, 0);
        }
        registration_source.setResult(handle);
        result_source.getTask()
            .addOnSuccessListener(result -> handleLoadProgressSuccess(call, (i_2) result))
            .addOnFailureListener(error -> handleLoadProgressFailure(call, error));
    }

    private void handleLoadProgressSuccess(PluginCall call, i_2 snapshot) {
        JSObject response = new JSObject();
        // A null `snapshot.c` means no stored document; that case resolves with `data: null`
        // instead of rejecting.
        if (snapshot.c != null) {
            response.put("data", toJsValue(snapshot.c()));
            Log.i(TAG, "Cloud progress found");
        } else {
            response.put("data", JSONObject.NULL);
            Log.i(TAG, "No cloud progress yet");
        }
        call.resolve(response);
    }

    private static void handleLoadProgressFailure(PluginCall call, Exception error) {
        Log.w(TAG, "Cloud load failed", error);
        call.reject("Cloud load failed", error);
    }

    @PluginMethod
    public void deleteAccountData(PluginCall call) {
        if (!requireFirebase(call)) return;
        z3.i_2 current_user = auth == null ? null : auth.f;
        if (current_user == null) {
            call.reject("Sign in to delete cloud data");
            return;
        }

        String uid = ((d_2) current_user).b.a;
        firestore.i.l();
        k3_2 batch = new k3_2();
        batch.a_3 = new ArrayList<>();
        batch.b = false;
        batch.c = firestore;
        batch.d(firestore.a(COLLECTION).a(uid));
        batch.d(firestore.a("leaderboard").a(uid));
        // Commit once; an empty batch completes right away
        if (batch.b) {
            throw new IllegalStateException("A write batch can no longer be used after commit() has been called.");
        }
        batch.b = true;
        Task<Void> task;
        if (!((ArrayList) batch.a_3).isEmpty()) {
            t_2 lock = ((FirebaseFirestore) batch.c).i;
            synchronized (lock) {
                lock.l();
                task = ((com.google.android.gms.internal.firebase_auth_api.i_2) lock.c).c((ArrayList) batch.a_3);
            }
        } else {
            task = Tasks.forResult(null);
        }
        task
            .addOnSuccessListener(result -> handleDeleteAccountDataSuccess(call, result))
            .addOnFailureListener(error -> handleDeleteAccountDataFailure(call, error));
    }

    /**
     * After a successful commit, this repeats `signOut`'s local clearing but skips `signOut`'s
     * analytics call with a null value. It runs only after the commit succeeds, so a failed delete
     * leaves the user signed in.
     */
    private void handleDeleteAccountDataSuccess(PluginCall call, Void unused) {
        if (analytics != null) {
            analytics.a.a(new g7(analytics.a, 1));
        }
        // Clear the stored user and token, then cancel the pending callback
        a4.l_2 store = auth.n;
        Objects.requireNonNull(store);
        SharedPreferences preferences = store.e;
        z3.i_2 signed_user = auth.f;
        if (signed_user != null) {
            String token_key = "com.google.firebase.auth.GET_TOKEN_RESPONSE." + ((d_2) signed_user).b.a;
            preferences.edit().remove(token_key).apply();
            auth.f = null;
        }
        preferences.edit().remove("com.google.firebase.auth.FIREBASE_USER").apply();
        FirebaseAuth.h(auth, null);
        FirebaseAuth.f(auth, null);
        q_2 scheduler = auth.q;
        if (scheduler != null) {
            f_2 scheduled = scheduler.b;
            scheduled.d.removeCallbacks(scheduled.e);
        }
        JSObject result = new JSObject();
        result.put("deleted", true);
        call.resolve(result);
    }

    private static void handleDeleteAccountDataFailure(PluginCall call, Exception error) {
        Log.w(TAG, "Account data delete failed", error);
        call.reject("Could not delete cloud data", error);
    }

    @PluginMethod
    public void saveProgress(PluginCall call) {
        if (!requireFirebase(call)) return;
        JSObject sourceData = call.getObject("data");
        if (sourceData == null) {
            call.reject("Missing progress data");
            return;
        }
        z3.i_2 current_user = auth == null ? null : auth.f;
        if (current_user == null) {
            call.reject("Sign in to save cloud progress");
            return;
        }

        String uid = ((d_2) current_user).b.a;
        try {
            Map<String, Object> data = toPlainMap(sourceData);
            // Overwrites any `updatedAt` sent by the caller, and the map is written with option
            // `c0_2.b`.
            data.put("updatedAt", h4.o_2.a);
            firestore.a(COLLECTION)
                .a(uid)
                .a(data, c0_2.b)
                .addOnSuccessListener((Void unused) -> handleSaveProgressSuccess(uid, call, unused))
                .addOnFailureListener(error -> handleSaveProgressFailure(call, error));
        } catch (Exception error) {
            Log.w(TAG, "Cloud save payload invalid", error);
            call.reject("Cloud save payload invalid", error);
        }
    }

    /**
     * Checks only `available` and `firestore`; callers that need auth check it themselves.
     */
    private boolean requireFirebase(PluginCall call) {
        if (!available || firestore == null) {
            call.reject("Firebase is unavailable");
            return false;
        }
        return true;
    }

    private static void handleSaveProgressSuccess(String uid, PluginCall call, Void unused) {
        JSObject result = new JSObject();
        result.put("saved", true);
        result.put("playerId", uid);
        Log.i(TAG, "Cloud progress queued/committed");
        call.resolve(result);
    }

    private static void handleSaveProgressFailure(PluginCall call, Exception error) {
        Log.w(TAG, "Cloud save failed", error);
        call.reject("Cloud save failed", error);
    }

    /**
     * Missing email or display name becomes an explicit JSON null, so the key is always present.
     */
    private JSObject toAuthUser(z3.i_2 current) {
        JSObject data = new JSObject();
        z_2 profile = ((d_2) current).b;
        data.put("uid", profile.a);
        data.put("email", profile.f == null ? JSONObject.NULL : profile.f);
        data.put("displayName", profile.c == null ? JSONObject.NULL : profile.c);
        // Parse the stored photo URL into a Uri on first access
        if (!TextUtils.isEmpty(profile.d) && profile.e == null) {
            profile.e = Uri.parse(profile.d);
        }
        data.put("photoUrl", profile.e == null ? JSONObject.NULL : profile.e.toString());
        return data;
    }

    private String getWebClientId() {
        Context context = getContext();
        // A resource id of 0 means the string resource is not defined. `null` is then returned,
        // and sign-in rejects as not configured.
        int resourceId = context.getResources().getIdentifier(
            "default_web_client_id",
            "string",
            context.getPackageName());
        if (resourceId == Resources.ID_NULL) return null;
        return context.getString(resourceId);
    }

    /**
     * Keeps every key. JSON nulls become Java nulls in the map, and nested values are converted
     * recursively.
     */
    private Map<String, Object> toPlainMap(JSObject source) {
        Map<String, Object> result = new HashMap<>();
        var keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            result.put(key, toPlain(source.opt(key)));
        }
        return result;
    }

    private Object toPlain(Object value) {
        if (value == null || value == JSONObject.NULL) return null;
        // JSObject is checked before JSONObject because it is a subclass; both become HashMaps,
        // and arrays become Lists in the same order.
        if (value instanceof JSObject) return toPlainMap((JSObject) value);
        if (value instanceof JSONObject) {
            Map<String, Object> result = new HashMap<>();
            JSONObject object = (JSONObject) value;
            var keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                result.put(key, toPlain(object.opt(key)));
            }
            return result;
        }
        if (value instanceof JSONArray) {
            List<Object> result = new ArrayList<>();
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) result.add(toPlain(array.opt(i)));
            return result;
        }
        // Strings, numbers and booleans pass through unchanged.
        return value;
    }

    private Object toJsValue(Object value) {
        if (value == null) return JSONObject.NULL;
        // The result is `a * 1000 + b / 1,000,000` in epoch milliseconds. For example, a=12 and
        // b=345,678,901 give 12000 + 345 = 12345.
        if (value instanceof o_2) {
            o_2 timestamp = (o_2) value;
            return timestamp.a * DateUtils.SECOND_IN_MILLIS + timestamp.b / 1_000_000L;
        }
        // Map keys are stringified, and values are converted recursively, so timestamps nested in
        // maps or lists also become milliseconds.
        if (value instanceof Map) {
            JSObject result = new JSObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                result.put(String.valueOf(entry.getKey()), toJsValue(entry.getValue()));
            }
            return result;
        }
        if (value instanceof List) {
            JSArray result = new JSArray();
            for (Object item : (List<?>) value) result.put(toJsValue(item));
            return result;
        }
        return value;
    }
}
