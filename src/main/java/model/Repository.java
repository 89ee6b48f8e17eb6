/*
 * An emoji font with its metadata; the remote-document cache with the user's localView; or a local
 * view: the remote documents (delegate) with the user's mutations applied, source its overlay cache.
 */
package model;

import android.graphics.Typeface;
import androidx.emoji2.text.t_2;
import core.DocumentView;
import internal.MutationQueue;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import local.*;
import mutation.*;
import util.BackgroundQueue;

public class Repository extends DocumentView {
    public Typeface typeface;
    public ByteBuffer metadata;
    public Repository localView;
    public Object delegate;
    MutationQueue queue;

    public Repository(Typeface typeface, ByteBuffer metadata) {
        super(null, null);
        this.typeface = typeface;
        this.metadata = metadata;
    }

    public Repository(Database db, FieldIndexes indexes) {
        super(db, indexes);
    }

    public Repository(Repository documents, MutationQueue queue, t_2 overlays, FieldIndexes index, int selector) {
        super(documents.db, overlays);
        this.delegate = documents;
        this.queue = queue;
    }

    // Applies the user's batches to each document and stores the result as the key's overlay: the
    // whole document after a whole write, else only the fields that the patches set.
    public void recalculate(Map documents) {
        var batches = queue.allBatches();
        for (Object value : documents.values()) {
            StoredDocument document = (StoredDocument) value;
            int batchId = -1;
            Map<String, Object> patched = new HashMap<>();
            for (MutationBatch batch : batches) {
                for (Mutation mutation : batch.mutations()) {
                    if (mutation.key.equals(document.key())) {
                        document = mutation.apply(document);
                        batchId = batch.batchId();
                        if (patched != null && mutation instanceof PartialMutation) patched.putAll(mutation.fields);
                        else patched = null;
                    }
                }
            }
            Path key = document.key();
            Mutation overlay = patched == null ? new Mutation(key, document.fields()) : new PartialMutation(key, patched);
            db.execute("REPLACE INTO document_overlays VALUES (?, ?, ?, ?, ?, ?)", new Object[] {((t_2) source).d, key.parent().last(),
                key.parent().path, key.last(), batchId, overlay.encode()});
        }
    }

    // Adds the stored overlay of each key that overlays lacks.
    public void fillOverlays(Map overlays, Set keys) {
        t_2 cache = (t_2) source;
        BackgroundQueue decoder = new BackgroundQueue();
        for (Object key : keys) {
            if (!overlays.containsKey(key)) {
                db.query("SELECT overlay_mutation, largest_batch_id FROM document_overlays WHERE uid = ? AND collection_path = ? AND document_id = ?")
                        .g(new Object[] {cache.d, ((Path) key).parent().path, ((Path) key).last()}).m(row -> cache.D(decoder, overlays, row));
            }
        }
        decoder.drain();
    }

    // Each document with its overlay applied, in key order.
    public DocumentMap computeViews(Map documents, Map overlays, Set unused) {
        DocumentMap views = new DocumentMap();
        for (Object key : documents.keySet()) {
            Overlay overlay = (Overlay) overlays.get(key);
            StoredDocument document = (StoredDocument) documents.get(key);
            views.map.put((Path) key, overlay == null ? document : overlay.mutation().apply(document));
        }
        return views;
    }
}
