/* Lifecycle observer. */
package androidx.lifecycle;

public interface r_2 {
    /**
     * Called by the registry with its owner for each event, in registration order.
     */
    void a(t_2 source, m_2 event);
}
