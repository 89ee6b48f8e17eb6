// Stand-in for Firestore's argument check.
package a;

public class a_2 {
    public static void C(boolean condition, String message) {
        if (!condition) throw new IllegalArgumentException(message);
    }
}
