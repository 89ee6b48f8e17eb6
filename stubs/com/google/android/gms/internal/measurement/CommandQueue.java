// Stand-in for Google Analytics' measurement service: runs analytics commands in order and keeps their state.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public class CommandQueue {
    public boolean collectionEnabled = true;
    public String userId;
    public long sessionStartMillis;
    public final List<n7> events = new ArrayList<>();

    public synchronized void a(Runnable command) { command.run(); }
}
