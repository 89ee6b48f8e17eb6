// Stand-in for Firestore's query listener: one listen of a query.
package j4;

public class x_2 {
    public final w_2 query;
    public final b_2 listener;

    public x_2(w_2 query, b_2 listener) {
        this.query = query;
        this.listener = listener;
    }
}
