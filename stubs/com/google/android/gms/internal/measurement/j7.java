// Stand-in for Google Analytics' setUserId command (null clears the user id).
package com.google.android.gms.internal.measurement;

public class j7 implements Runnable {
    private final CommandQueue a;
    private final String b;

    public j7(CommandQueue a, String b, int selector) {
        this.a = a;
        this.b = b;
    }

    public void run() { a.userId = b; }
}
