// Stand-in for Firestore's DocumentReference: a document key (a) and its Firestore (b).
package h4;

import androidx.emoji2.text.t_2;
import com.google.android.gms.internal.firebase_auth_api.i_2;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Collections;
import java.util.Map;
import m4.h_2;
import m4.k_2;

public class g {
    public final h_2 a;
    public final FirebaseFirestore b;

    public g(h_2 a, FirebaseFirestore b) {
        this.a = a;
        this.b = b;
    }

    // Set; c0_2.b (merge) is the only option, so the client merges the data into the document.
    public Task<Void> a(Map<String, Object> data, c0_2 options) {
        t_2 lock = b.i;
        synchronized (lock) {
            lock.l();
            return ((i_2) lock.c).c(Collections.singletonList(new k_2(a, data)));
        }
    }
}
