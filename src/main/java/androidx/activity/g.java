/*
 * Lifecycle observer that acts on one pair of objects chosen by a selector and reacts to a single
 * event. On ON_CREATE it stores a value computed from the owner into the g0_2 field e, then calls
 * d with that dispatcher's own g field. On ON_DESTROY it removes the Provider from its
 * ProviderHost. Every other event is ignored, so the observer has to be registered before the
 * event it waits for is dispatched.
 */
package androidx.activity;

import providers.Provider;
import providers.ProviderHost;

public final class g implements androidx.lifecycle.r_2 {
    public final int a;
    public final Object b;
    public final Object c;

    public g(int selector, Object first, Object second) {
        this.a = selector;
        this.b = first;
        this.c = second;
    }

    @Override // androidx.lifecycle.r_2
    public final void a(androidx.lifecycle.t_2 source, androidx.lifecycle.m_2 event) {
        switch (this.a) {
            case 0:
                g0_2 dispatcher = (g0_2) this.b;
                t_2 owner = (t_2) this.c;
                // The assignment to e comes before d is called, so d already sees the new value.
                if (event == androidx.lifecycle.m_2.ON_CREATE) {
                    dispatcher.e = l_2.a(owner);
                    dispatcher.d(dispatcher.g);
                    return;
                }
                return;
            default:
                ProviderHost host = (ProviderHost) this.b;
                Provider provider = (Provider) this.c;
                if (event == androidx.lifecycle.m_2.ON_DESTROY) {
                    host.remove(provider);
                    return;
                } else {
                    host.getClass();
                    return;
                }
        }
    }
}
