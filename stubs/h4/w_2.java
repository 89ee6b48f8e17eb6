// Stand-in for Firestore's Query and CollectionReference: a core query (a) and its Firestore (b).
package h4;

import com.google.firebase.firestore.FirebaseFirestore;

public class w_2 {
    public final j4.w_2 a;
    public final FirebaseFirestore b;

    public w_2(j4.w_2 a, FirebaseFirestore b) {
        this.a = a;
        this.b = b;
    }

    // The document with this id in the collection.
    public g a(String id) {
        return new g(new m4.h_2(a.e.append(id)), b);
    }
}
