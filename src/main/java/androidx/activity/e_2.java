/*
 * Runnable that, by its selector, either calls invalidateMenu() on the held
 * androidx.fragment.app.c0_2 or passes it to t_2.f; every selector other than 0 takes the second
 * path.
 */
package androidx.activity;

public final class e_2 implements Runnable {
    public final int a;
    public final androidx.fragment.app.c0_2 b;

    public e_2(androidx.fragment.app.c0_2 activity, int selector) {
        this.a = selector;
        this.b = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                this.b.invalidateMenu();
                return;
            default:
                t_2.f(this.b);
                return;
        }
    }
}
