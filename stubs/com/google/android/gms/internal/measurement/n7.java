// Stand-in for Google Analytics' logEvent command: records the event (name c, params d) while collection is on.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class n7 implements Runnable {
    private final CommandQueue a;
    public final String c;
    public final Bundle d;

    public n7(CommandQueue a, String origin, String c, Bundle d, boolean e) {
        this.a = a;
        this.c = c;
        this.d = new Bundle(d);
    }

    public void run() { if (a.collectionEnabled) a.events.add(this); }
}
