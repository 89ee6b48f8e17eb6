// Stand-in for Firestore's Document: its key (a) and fields; null fields, when written, delete it.
package m4;

import java.util.Map;

public class k_2 {
    public final h_2 a;
    public final Map<String, Object> data;

    public k_2(h_2 a, Map<String, Object> data) {
        this.a = a;
        this.data = data;
    }

    public Object get(j_2 field) {
        Object value = data;
        for (String name : field.segments) value = value instanceof Map ? ((Map<?, ?>) value).get(name) : null;
        return value;
    }
}
