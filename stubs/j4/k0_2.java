// Stand-in for Firestore's ViewSnapshot: the documents (b), from cache (e), those with pending writes (f).
package j4;

import d4.DocumentSet;
import java.util.Collections;
import java.util.List;
import m4.k_2;

public class k0_2 {
    public final DocumentSet b;
    // Writes commit at once and the store is the server, so neither is ever true here.
    public boolean e;
    public final DocumentSet f = new DocumentSet(Collections.emptyList());

    public k0_2(List<k_2> documents) {
        b = new DocumentSet(documents);
    }
}
