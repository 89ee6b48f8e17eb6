/* A field index of a collection group: the fields it covers (segments) and its backfill state. */
package model;

import java.util.List;

public record Index(int id, String collectionGroup, List<String> segments, IndexState state) {
}
