// Stand-in for Firestore's core Query: a path (e), its orderings (a) and its limit (f, null for none).
package j4;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import m4.k_2;
import model.Path;

public class w_2 implements Comparator<k_2> {
    public final List<Object> a;
    public final Path e;
    public final Long f;

    public w_2(Path e, List<Object> a, Long f) {
        this.e = e;
        this.a = a;
        this.f = f;
    }

    public static w_2 a(Path path) {
        return new w_2(path, new ArrayList<>(), null);
    }

    public w_2 d(long limit) {
        return new w_2(e, a, limit);
    }

    // The document at the path, or the collection's direct children that hold each ordered field;
    // sorted, then limited.
    public List<k_2> run(Collection<k_2> documents) {
        List<k_2> result = new ArrayList<>();
        for (k_2 document : documents) {
            Path path = document.a.a_3;
            boolean match = path.equals(e) || path.parent().equals(e);
            for (Object order : a) match &= document.get(((t_2) order).field) != null;
            if (match) result.add(document);
        }
        result.sort(this);
        return f == null || result.size() <= f ? result : result.subList(0, f.intValue());
    }

    // Ties go by document id, in the direction of the last ordering.
    public int compare(k_2 x, k_2 y) {
        int direction = 1;
        for (Object order : a) {
            t_2 by = (t_2) order;
            direction = by.direction == 2 ? -1 : 1;
            int c = ((Comparable<Object>) x.get(by.field)).compareTo(y.get(by.field));
            if (c != 0) return direction * c;
        }
        return direction * x.a.a_3.compareTo(y.a.a_3);
    }
}
