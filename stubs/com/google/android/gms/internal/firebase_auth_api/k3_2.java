// Stand-in for Firestore's WriteBatch: a_3 its mutations, b committed, c its Firestore.
package com.google.android.gms.internal.firebase_auth_api;

import h4.g;
import java.util.List;
import m4.k_2;

public class k3_2 {
    public Object a_3;
    public boolean b;
    public Object c;

    // Adds a delete of the document.
    public k3_2 d(g document) {
        ((List<Object>) a_3).add(new k_2(document.a, null));
        return this;
    }
}
