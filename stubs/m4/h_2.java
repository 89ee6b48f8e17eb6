// Stand-in for Firestore's DocumentKey: the document's path (a_3).
package m4;

import model.Path;

public class h_2 {
    public final Path a_3;

    public h_2(Path a_3) {
        this.a_3 = a_3;
    }

    // A document path has an even number of segments.
    public static boolean f(Path path) {
        return path.segments.size() % 2 == 0;
    }

    public boolean equals(Object other) {
        return other instanceof h_2 && ((h_2) other).a_3.equals(a_3);
    }

    public int hashCode() {
        return a_3.hashCode();
    }
}
