// Stand-in for Firestore's QueryDocumentSnapshot: a document snapshot from a query result.
package h4;

import com.google.firebase.firestore.FirebaseFirestore;
import m4.k_2;

public class x_2 extends i_2 {
    public x_2(FirebaseFirestore firestore, m4.h_2 key, k_2 c, boolean fromCache, boolean pendingWrites) {
        super(firestore, key, c, fromCache, pendingWrites);
    }
}
