/* Equality of two enum ordinals (R8's unboxed-enum helper). */
package n0;

public class h_2 {
    public static boolean b(int first, int second) {
        return first == second;
    }
}
