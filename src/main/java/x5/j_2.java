/* The one empty coroutine context. */
package x5;

public final class j_2 implements i_2 {
    public static final j_2 a = new j_2();

    private j_2() {
    }
}
