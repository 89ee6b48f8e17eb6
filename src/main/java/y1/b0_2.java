/* Null-safe object checks. */
package y1;

import java.util.Objects;

public final class b0_2 {
    public static boolean j(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static Object g(Object x) {
        return Objects.requireNonNull(x);
    }
}
