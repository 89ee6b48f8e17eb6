// Stand-in for Firestore's QuerySnapshot: the view (b) and its Firestore (c).
package h4;

import com.google.firebase.firestore.FirebaseFirestore;
import j4.k0_2;

public class y_2 {
    public final k0_2 b;
    public final FirebaseFirestore c;

    public y_2(k0_2 b, FirebaseFirestore c) {
        this.b = b;
        this.c = c;
    }
}
