// Stand-in for Firestore's executors: b runs a task at once on the calling thread.
package s4;

import androidx.credentials.b_2;

public class o_2 {
    public static final b_2 b = new b_2();
}
