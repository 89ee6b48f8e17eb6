// Stand-in for Firebase Auth's user info: uid (a), display name (c), photo URL (d, parsed into e), email (f).
package a4;

import android.net.Uri;

public class z_2 {
    public String a;
    public String c;
    public String d;
    public Uri e;
    public String f;

    public z_2(String a, String c, String d, String f) {
        this.a = a;
        this.c = c;
        this.d = d;
        this.f = f;
    }
}
