// Stand-in for Firestore's sorted-set iterator: walks its inner iterator (b).
package d4;

import java.util.Iterator;

public class c_2 implements Iterator<Object> {
    public final Iterator<?> b;

    public c_2(Iterator<?> b) {
        this.b = b;
    }

    public boolean hasNext() {
        return b.hasNext();
    }

    public Object next() {
        return b.next();
    }
}
