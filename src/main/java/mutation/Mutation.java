/* A write to one document: sets its fields, or deletes it when fields is null. Stored as JSON. */
package mutation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import model.Path;
import model.StoredDocument;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a write to one document key. Applying it replaces the document's fields with its own,
 * where null means deleted, and keeps the document's read time. encode and decode turn it into
 * JSON bytes and back. The "patch" flag in that JSON records whether the object was a
 * PartialMutation, so decode rebuilds the same subclass.
 */
public class Mutation {
    public final Path key;
    public final Map<String, Object> fields;

    public Mutation(Path key, Map<String, Object> fields) {
        this.key = key;
        this.fields = fields;
    }

    public StoredDocument apply(StoredDocument document) {
        return new StoredDocument(key, document.readTime(), fields);
    }

    public byte[] encode() {
        // Map.of rejects null values, so key.path must not be null. The patch flag comes from the
        // runtime type rather than a field.
        HashMap<String, Object> json = new HashMap<>(Map.of("key", key.path, "patch", this instanceof PartialMutation));
        // A deletion has null fields, so its JSON simply has no "fields" entry.
        if (fields != null) {
            json.put("fields", fields);
        }
        return new JSONObject(json).toString().getBytes();
    }

    public static Mutation decode(byte[] data) {
        Map<String, Object> json = parse(new String(data));
        Path key = Path.of((String) json.get("key"));
        // A missing "fields" entry makes json.get return null, and toMap passes that null through,
        // so a deletion decodes with null fields again.
        Map<String, Object> fields = toMap((JSONObject) json.get("fields"));
        return (Boolean) json.get("patch") ? new PartialMutation(key, fields) : new Mutation(key, fields);
    }

    public static Map<String, Object> parse(String text) {
        try {
            return toMap(new JSONObject(text));
        } catch (JSONException e) {
            // Malformed JSON surfaces as an unchecked IllegalArgumentException that wraps the
            // parser's error.
            throw new IllegalArgumentException(e);
        }
    }

    static Map<String, Object> toMap(JSONObject json) {
        if (json == null) {
            return null;
        }
        HashMap<String, Object> map = new HashMap<>();
        for (Iterator<String> names = json.keys(); names.hasNext(); ) {
            String name = names.next();
            // Only the top level becomes a HashMap; nested objects and arrays stay as the org.json
            // values that opt returns.
            map.put(name, json.opt(name));
        }
        return map;
    }
}
