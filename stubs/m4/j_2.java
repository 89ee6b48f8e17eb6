// Stand-in for Firestore's model FieldPath: the field names from the top of the document down.
package m4;

public class j_2 {
    public final String[] segments;

    public j_2(String[] segments) {
        this.segments = segments;
    }
}
