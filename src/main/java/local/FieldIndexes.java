/* A user's index manager: field indexes (least recently backfilled first), entries, collection parents. */
package local;

import app.PathCodec;
import java.util.*;
import java.util.stream.Collectors;
import model.*;

public class FieldIndexes {
    public final PriorityQueue<Index> queue = new PriorityQueue<>(Comparator.comparingLong(index -> index.state().sequenceNumber()));
    public final Database db;
    public final String uid;
    public long sequenceNumber;
    public boolean started;

    // Started once the highest sequence number is loaded.
    public FieldIndexes(Database db, String uid) {
        this.db = db;
        this.uid = uid;
        db.query("SELECT MAX(sequence_number) FROM index_state WHERE uid = ?").g(new Object[] {uid}).m(row -> sequenceNumber = row.getLong(0));
        started = true;
    }

    public static Offset minOffset(Collection indexes) {
        return ((Collection<Index>) indexes).stream().map(index -> index.state().offset()).min(Offset.COMPARATOR).get();
    }

    public List<Path> getParents(String collectionGroup) {
        ArrayList<Path> parents = new ArrayList<>();
        // Collections with remote documents or with this user's local writes.
        db.query("SELECT collection_path FROM remote_documents UNION SELECT collection_path FROM document_overlays WHERE uid = ?").g(new Object[] {uid}).m(row -> {
            Path collection = Path.of(row.getString(0));
            if (collection.last().equals(collectionGroup)) {
                parents.add(collection.parent());
            }
        });
        return parents;
    }

    public List<Index> getIndexes(String collectionGroup) {
        return queue.stream().filter(index -> collectionGroup.equals(index.collectionGroup())).collect(Collectors.toList());
    }

    public void updateIndex(Index index) {
        queue.removeIf(old -> old.id() == index.id());
        queue.add(index);
    }

    // A document's entry in each index of its group: the indexed values, null for no document.
    public void updateEntries(DocumentMap documents) {
        for (Map.Entry<Path, StoredDocument> entry : documents) {
            Map<String, Object> fields = entry.getValue().fields();
            for (Index index : getIndexes(entry.getKey().parent().last())) {
                db.execute("REPLACE INTO index_entries VALUES (?, ?, ?, ?)", new Object[] {index.id(), uid, PathCodec.encode(entry.getKey().path),
                    fields == null ? null : index.segments().stream().map(fields::get).collect(Collectors.toList()).toString()});
            }
        }
    }
}
