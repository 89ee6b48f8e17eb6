// Stand-in for Firebase Analytics: the process-wide analytics instance and its command queue (a).
package com.google.firebase.analytics;

import android.content.Context;
import com.google.android.gms.internal.measurement.CommandQueue;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final CommandQueue a = new CommandQueue();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }
}
