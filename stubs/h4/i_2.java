// Stand-in for Firestore's DocumentSnapshot: c is the document, null when it does not exist.
package h4;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Map;
import m4.k_2;

public class i_2 {
    public final k_2 c;

    public i_2(FirebaseFirestore firestore, m4.h_2 key, k_2 c, boolean fromCache, boolean pendingWrites) {
        this.c = c;
    }

    public Map<String, Object> c() {
        return c.data;
    }

    public Object a(l_2 field) {
        return c.get(field.a);
    }

    public Long d(String field) {
        Number value = (Number) a(l_2.a(field));
        return value == null ? null : value.longValue();
    }

    public <T> T e(Class<T> type, String field) {
        return type.cast(a(l_2.a(field)));
    }
}
