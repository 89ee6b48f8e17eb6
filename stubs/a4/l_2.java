// Stand-in for Firebase Auth's user store: the SharedPreferences (e) holding the signed-in user and token.
package a4;

import android.content.SharedPreferences;

public class l_2 {
    public SharedPreferences e;

    public l_2(SharedPreferences e) { this.e = e; }
}
