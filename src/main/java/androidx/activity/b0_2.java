/*
 * Wraps one of two no-argument calls on a g0_2 as an Invokable, chosen by a selector fixed at
 * construction, and always returns Unit.INSTANCE so callers receive a value.
 */
package androidx.activity;

import functions.Invokable;
import unit.Unit;

public final class b0_2 implements Invokable {
    public final int a;
    public final g0_2 b;

    public b0_2(g0_2 dispatcher, int classId) {
        this.a = classId;
        this.b = dispatcher;
    }

    @Override // functions.Invokable
    public final Object invoke() {
        // Only selector 1 reaches b(); selector 0 and every other value call c().
        switch (this.a) {
            case 0:
                this.b.c();
                break;
            case 1:
                this.b.b();
                break;
            default:
                this.b.c();
                break;
        }
        return Unit.INSTANCE;
    }
}
