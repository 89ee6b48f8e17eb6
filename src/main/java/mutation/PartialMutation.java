/* A patch: sets the given fields and keeps the document's others. */
package mutation;

import java.util.HashMap;
import java.util.Map;
import model.Path;
import model.StoredDocument;

/**
 * Patch mutation: it copies the current fields, using an empty map for a missing document, lays
 * its own fields on top and keeps the read time. For example, {a:1, b:2} patched with {b:3} gives
 * {a:1, b:3}.
 */
public class PartialMutation extends Mutation {
    public PartialMutation(Path key, Map<String, Object> fields) {
        super(key, fields);
    }

    @Override
    public StoredDocument apply(StoredDocument document) {
        HashMap<String, Object> merged = new HashMap<>(document.fields() == null ? Map.of() : document.fields());
        merged.putAll(fields);
        return new StoredDocument(key, document.readTime(), merged);
    }
}
