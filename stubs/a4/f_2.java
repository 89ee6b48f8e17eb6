// Stand-in for Firebase Auth's scheduled refresh: the Handler (d) it is posted on and the Runnable (e).
package a4;

import android.os.Handler;

public class f_2 {
    public Handler d;
    public Runnable e;

    public f_2(Handler d, Runnable e) {
        this.d = d;
        this.e = e;
    }
}
