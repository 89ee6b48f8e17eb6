/* The garbage collection job: b has run, c the task queue, d the CollectionDelegate, e the GarbageCollector. */
package com.google.android.gms.common.api.internal;

public class z_2 {
    public boolean b;
    public Object c;
    public Object d;
    public Object e;

    public z_2(Object queue, Object delegate, Object collector) {
        this.c = queue;
        this.d = delegate;
        this.e = collector;
    }
}
