/* How far an index has read: last document's read time and key, and the largest batch id. */
package model;

import java.util.Comparator;

public record Offset(ReadTime readTime, Path key, int batchId) {
    public static final Comparator<Offset> COMPARATOR = Offset::compareWith;

    public static Offset fromDocument(StoredDocument document) {
        return new Offset(document.readTime(), document.key(), -1);
    }

    public int compareWith(Offset other) {
        int order = Long.compare(readTime.toNanos(), other.readTime.toNanos());
        order = order != 0 ? order : key.compareTo(other.key);
        return order != 0 ? order : Integer.compare(batchId, other.batchId);
    }
}
