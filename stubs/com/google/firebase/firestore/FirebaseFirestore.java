// Stand-in for Cloud Firestore's entry class: one client per instance, over an in-memory store.
package com.google.firebase.firestore;

import android.content.Context;
import androidx.emoji2.text.t_2;
import async.TaskQueue;
import client.ComponentBundle;
import com.google.firebase.auth.FirebaseAuth;
import h4.w_2;
import m3.g;
import model.Path;
import util.Transform;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    // What the client is built from: a turns the settings h into its components, b the context,
    // c and d the project and database id, e and f the Auth and App Check instances, j the app.
    public Transform a = settings -> new ComponentBundle();
    public Context b;
    public String c;
    public String d = "(default)";
    public Object e;
    public Object f;
    // The cache kind; only the in-memory one exists here.
    public Object h = "memory";
    public t_2 i = new t_2(this, null, new TaskQueue());
    public g j;

    public FirebaseFirestore(g app) {
        b = app.f;
        c = app.c.h;
        e = FirebaseAuth.getInstance();
        f = app.b(u3.e_2.class);
        j = app;
    }

    public static synchronized FirebaseFirestore b() {
        if (instance == null) instance = new FirebaseFirestore(g.d());
        return instance;
    }

    public w_2 a(String collection) {
        return new w_2(j4.w_2.a(Path.of(collection)), this);
    }
}
