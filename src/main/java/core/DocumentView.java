/* Reads remote documents (fields as JSON) from the database; source knows the collection parents. */
package core;

import java.util.*;
import java.util.stream.Collectors;
import local.Database;
import model.*;
import mutation.Mutation;

public class DocumentView {
    public Object source;
    public final Database db;

    public DocumentView(Database db, Object source) {
        this.db = db;
        this.source = source;
    }

    public StoredDocument getDocument(Path key) {
        // A key with no row gives StoredDocument.missing(key), not null; path is the table's
        // primary key, so read finds at most one row here.
        return read("path = ?", key.path).getOrDefault(key, StoredDocument.missing(key));
    }

    public Map getAll(Set keys) {
        // Runs one query per key; the input is a Set, so no key is looked up twice.
        return (Map) keys.stream().collect(Collectors.toMap(key -> key, key -> getDocument((Path) key)));
    }

    // Documents of the given collections read after offset, oldest first, at most limit of them.
    public Map getAll(List paths, Offset offset, int limit, Object unusedA, Object unusedB, Object unusedC) {
        ArrayList<Object> args = new ArrayList<>();
        paths.forEach(path -> args.add(((Path) path).path));
        // The read time is bound twice: a document comes after the offset if it is strictly newer,
        // or equally new with a larger path. This matches the ORDER BY, so paging on from the last
        // returned document skips and repeats nothing.
        long time = offset.readTime().toNanos();
        Collections.addAll(args, time, time, offset.key().path, limit);
        // Paths must hold at least one path, since repeat gets size minus one; three paths give
        // "?, ?, " plus the final "?".
        return read("collection_path IN (" + "?, ".repeat(paths.size() - 1) + "?) AND (read_time > ? OR (read_time = ? AND path > ?))"
                + " ORDER BY read_time, path LIMIT ?", args.toArray());
    }

    Map<Path, StoredDocument> read(String condition, Object... args) {
        HashMap<Path, StoredDocument> documents = new HashMap<>();
        // Results go into a HashMap, so the ORDER BY and LIMIT decide which rows are picked but
        // not the returned map's iteration order.
        db.query("SELECT path, read_time, contents FROM remote_documents WHERE " + condition).g(args).m(row -> {
            Path key = Path.of(row.getString(0));
            documents.put(key, new StoredDocument(key, ReadTime.ofNanos(row.getLong(1)), Mutation.parse(row.getString(2))));
        });
        return documents;
    }
}
