// Stand-in for Firestore's SetOptions: b is merge.
package h4;

public class c0_2 {
    public static final c0_2 b = new c0_2();
}
