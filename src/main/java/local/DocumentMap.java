/* Documents by key, in key order. */
package local;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import model.Path;
import model.StoredDocument;

public class DocumentMap implements Iterable<Map.Entry<Path, StoredDocument>> {
    /**
     * With no comparator the TreeMap uses Path's natural ordering, so iteration walks documents in
     * key order; a key put twice keeps only its last document.
     */
    public final TreeMap<Path, StoredDocument> map = new TreeMap<>();

    public Iterator<Map.Entry<Path, StoredDocument>> iterator() {
        return map.entrySet().iterator();
    }

    public int size() {
        return map.size();
    }
}
