/*
 * Wraps one of two no-argument calls on a g0_2 as a Function0, chosen by a selector fixed at
 * construction, and always returns Unit.INSTANCE so callers receive a value.
 */
package androidx.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class b0_2 implements Function0 {
    public final int a;
    public final g0_2 b;

    public b0_2(g0_2 dispatcher, int selector) {
        this.a = selector;
        this.b = dispatcher;
    }

    @Override // kotlin.jvm.functions.Function0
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
