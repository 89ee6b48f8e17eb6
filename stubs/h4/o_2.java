// Stand-in for Firestore's FieldValue.serverTimestamp(): the sentinel a, replaced by the commit time.
package h4;

public class o_2 {
    public static final o_2 a = new o_2();
}
