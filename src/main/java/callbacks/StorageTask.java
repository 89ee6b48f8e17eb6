/* A garbage collection transaction's body (its only job, selector 5): the collector on the delegate. */
package callbacks;

import storage.CollectionDelegate;
import storage.GarbageCollector;

public class StorageTask implements util.ValueSupplier {
    final CollectionDelegate delegate;
    final GarbageCollector collector;

    public StorageTask(int selector, CollectionDelegate delegate, GarbageCollector collector) {
        this.delegate = delegate;
        this.collector = collector;
    }

    public Object get() {
        return collector.collect(delegate);
    }
}
