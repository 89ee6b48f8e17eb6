// Stand-in for the Firestore client: writes to its in-memory store and answers listens on its queue.
package com.google.android.gms.internal.firebase_auth_api;

import async.TaskQueue;
import client.ClientInfo;
import client.ComponentBundle;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import j4.k0_2;
import j4.x_2;
import j4.z_2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import m3.o_2;
import m4.h_2;
import m4.k_2;

public class i_2 {
    public final Map<h_2, k_2> store;
    private final TaskQueue queue;
    private final List<x_2> listens = new ArrayList<>();

    public i_2(Object context, ClientInfo info, Object auth, Object appCheck, TaskQueue queue,
               Object app, ComponentBundle components) {
        this.queue = queue;
        store = components.store;
    }

    // Registers the listen; it gets the query's result now and after each write.
    public x_2 b(z_2 query, j4.i_2 options, j4.b_2 listener) {
        x_2 listen = new x_2(query.query, listener);
        queue.enqueue(() -> {
            listens.add(listen);
            raise(listen);
        });
        return listen;
    }

    public void stop(x_2 listen) {
        queue.enqueue(() -> listens.remove(listen));
    }

    // Applies the mutations together: null data deletes, other data merges into the document.
    public Task<Void> c(List<k_2> mutations) {
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        queue.enqueue(() -> {
            long ms = System.currentTimeMillis();
            o_2 now = new o_2(ms / 1000, (int) (ms % 1000) * 1_000_000);
            for (k_2 m : mutations) {
                k_2 old = store.remove(m.a);
                if (m.data == null) continue;
                // Every write merges into the stored document, and documents live only in memory;
                // this stub has no replace mode like Firestore's set without merge, and no server.
                Map<String, Object> data = old == null ? new HashMap<>() : (Map<String, Object>) value(old.data, now);
                store.put(m.a, new k_2(m.a, merge(data, m.data, now)));
            }
            done.setResult(null);
            for (x_2 listen : listens) raise(listen);
        });
        return done.getTask();
    }

    private void raise(x_2 listen) {
        try {
            listen.listener.onEvent(new k0_2(listen.query.run(store.values())), null);
        } catch (RuntimeException error) {
            listen.listener.onEvent(null, error);
        }
    }

    // Stored values: the server timestamp becomes the commit time, integers Long, maps and lists copies.
    private static Object value(Object v, o_2 now) {
        if (v == h4.o_2.a) return now;
        if (v instanceof Integer) return ((Integer) v).longValue();
        if (v instanceof Map) return merge(new HashMap<>(), (Map<?, ?>) v, now);
        if (!(v instanceof List)) return v;
        List<Object> list = new ArrayList<>();
        for (Object item : (List<?>) v) list.add(value(item, now));
        return list;
    }

    private static Map<String, Object> merge(Map<String, Object> into, Map<?, ?> from, o_2 now) {
        for (Map.Entry<?, ?> e : from.entrySet()) {
            Object v = value(e.getValue(), now), old = into.get(e.getKey());
            into.put((String) e.getKey(), v instanceof Map && !((Map<?, ?>) v).isEmpty() && old instanceof Map
                ? merge((Map<String, Object>) old, (Map<?, ?>) v, now) : v);
        }
        return into;
    }
}
