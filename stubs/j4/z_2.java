// Stand-in for Firestore's query holder handed to a listen.
package j4;

public class z_2 {
    public final w_2 query;

    public z_2(w_2 query) {
        this.query = query;
    }
}
