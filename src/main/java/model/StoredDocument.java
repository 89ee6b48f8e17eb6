/* A document: key, read time and fields (null when there is no document). */
package model;

import java.util.Map;

public record StoredDocument(Path key, ReadTime readTime, Map<String, Object> fields) {
    public static StoredDocument missing(Path key) {
        return new StoredDocument(key, ReadTime.ofNanos(0), null);
    }
}
