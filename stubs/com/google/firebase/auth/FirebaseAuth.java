// Stand-in for Firebase Auth: signs in with a Google ID token and keeps the current user (f).
package com.google.firebase.auth;

import a4.d_2;
import a4.f_2;
import a4.l_2;
import a4.q_2;
import a4.y_2;
import a4.z_2;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import core.IdTokenApi;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import m3.g;
import org.json.JSONObject;
import shared.Support;

public class FirebaseAuth implements IdTokenApi {
    private static final long REFRESH_MS = 55 * 60 * 1000;
    private static FirebaseAuth instance;

    public z3.i_2 f;
    public l_2 n;
    public q_2 q;
    private final String projectId;
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    private FirebaseAuth(g app) {
        projectId = app.c.h;
        n = new l_2(app.f.getSharedPreferences("com.google.firebase.auth.api.Store", 0));
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth(g.d());
        return instance;
    }

    public z3.i_2 d() { return f; }

    // Signs in with the Google ID token in `credential`; the task's result is an a4.y_2
    public Task<Object> e(z3.l_2 credential) {
        TaskCompletionSource<Object> result = new TaskCompletionSource<>();
        try {
            JSONObject claims = new JSONObject(new String(Base64.getUrlDecoder().decode(credential.a.split("\\.")[1])));
            Support.checkState(claims.getLong("exp") * 1000 > System.currentTimeMillis(), "The Google ID token has expired");
            // The same Google account (sub) always gets the same uid in this project
            String uid = UUID.nameUUIDFromBytes((projectId + claims.getString("sub")).getBytes()).toString();
            d_2 user = new d_2(new z_2(uid, claims.optString("name", null), claims.optString("picture", null),
                    claims.optString("email", null)));
            n.e.edit().putString("com.google.firebase.auth.GET_TOKEN_RESPONSE." + uid, credential.a).apply();
            f(this, user);
            h(this, user);
            if (q == null) q = new q_2(new f_2(new Handler(Looper.getMainLooper()), () -> {
                h(this, f);
                q.a(REFRESH_MS);
            }));
            q.a(REFRESH_MS);
            result.setResult(new y_2(user));
        } catch (Exception error) {
            result.setException(error);
        }
        return result.getTask();
    }

    @Override
    public String getUid() { return f == null ? null : ((d_2) f).b.a; }

    @Override
    public void addIdTokenListener(Runnable listener) { listeners.add(listener); }

    // Tells the id-token listeners that the user or its token changed
    public static void h(FirebaseAuth auth, z3.i_2 user) {
        for (Runnable listener : auth.listeners) listener.run();
    }

    // Makes `user` the current user and records its uid in the store (null: signed out)
    public static void f(FirebaseAuth auth, z3.i_2 user) {
        auth.f = user;
        String key = "com.google.firebase.auth.FIREBASE_USER";
        if (user == null) auth.n.e.edit().remove(key).apply();
        else auth.n.e.edit().putString(key, ((d_2) user).b.a).apply();
    }
}
