/* Orders map entries by their documents' offsets (its only ordering, selector 2). */
package client;

import java.util.Comparator;
import java.util.Map;
import model.Offset;
import model.StoredDocument;

public class EntryComparator implements Comparator {
    final Comparator<Offset> offsets;

    public EntryComparator(Comparator<Offset> offsets, int selector) {
        this.offsets = offsets;
    }

    /**
     * Each argument must be a Map.Entry whose value is a StoredDocument; entries are ordered only
     * by the offsets built from their documents, so the given offset comparator decides both order
     * and ties.
     */
    public int compare(Object a, Object b) {
        return offsets.compare(Offset.fromDocument((StoredDocument) ((Map.Entry) a).getValue()),
                Offset.fromDocument((StoredDocument) ((Map.Entry) b).getValue()));
    }
}
