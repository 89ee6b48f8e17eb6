// Stand-in for Firestore's DocumentSet: documents by key (a) in result order, iterated by b.
package d4;

import java.util.LinkedHashMap;
import java.util.List;
import m4.k_2;

public class DocumentSet {
    public final Keys a = new Keys();
    public final Iterable<Object> b = () -> new c_2(a.values().iterator());

    public DocumentSet(List<k_2> documents) {
        for (k_2 document : documents) a.put(document.a, document);
    }

    public static class Keys extends LinkedHashMap<Object, Object> {
        public boolean c(Object key) {
            return containsKey(key);
        }
    }
}
