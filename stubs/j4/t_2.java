// Stand-in for Firestore's OrderBy: direction 1 ascending, 2 descending, by a field.
package j4;

import m4.j_2;

public class t_2 {
    public final int direction;
    public final j_2 field;

    public t_2(int direction, j_2 field) {
        this.direction = direction;
        this.field = field;
    }
}
