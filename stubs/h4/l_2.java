// Stand-in for Firestore's public FieldPath, made from a dotted path.
package h4;

import m4.j_2;

public class l_2 {
    public final j_2 a;

    private l_2(j_2 a) {
        this.a = a;
    }

    public static l_2 a(String path) {
        return new l_2(new j_2(path.split("\\.")));
    }
}
