// Stand-in for Google Analytics' setAnalyticsCollectionEnabled command.
package com.google.android.gms.internal.measurement;

public class h7 implements Runnable {
    private final CommandQueue a;
    private final Boolean b;

    public h7(CommandQueue a, Boolean b) {
        this.a = a;
        this.b = b;
    }

    public void run() { a.collectionEnabled = b; }
}
