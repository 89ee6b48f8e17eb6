/*
 * One holder with three uses: a delayed task of the task queue (b the Runnable, c its future, d
 * the queue), the Firestore client holder (b the FirebaseFirestore, c the client, d its queue) and
 * a user's overlay cache (b the local Database, d the uid).
 */
package androidx.emoji2.text;

import android.database.Cursor;

import androidx.credentials.playservices.controllers.CreateRestoreCredential.a_2;

import mutation.Mutation;
import mutation.Overlay;

import util.BackgroundQueue;

import java.util.Map;

public final class t_2 {
    public Object b;
    public Object c;
    public Object d;

    public t_2(Object first, Object second, Object third) {
        this.b = first;
        this.c = second;
        this.d = third;
    }

    // Builds the Firestore client on first use, through the factory in a_2.
    public synchronized void l() {
        if (this.c == null) {
            this.c = new a_2(this.b, 3).apply(this.d);
        }
    }

    // A delayed task that fired is no longer pending.
    public void A() {
        this.c = null;
    }

    // Overlay cache: reads one document_overlays row (overlay_mutation, largest_batch_id) and
    // decodes it into overlays[key] on the queue.
    public void D(BackgroundQueue queue, Map overlays, Cursor row) {
        byte[] data = row.getBlob(0);
        int batchId = row.getInt(1);
        queue.execute(() -> {
            Mutation mutation = Mutation.decode(data);
            overlays.put(mutation.key, new Overlay(batchId, mutation));
        });
    }
}
