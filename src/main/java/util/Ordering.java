/* The natural order of comparable values. */
package util;

public class Ordering {
    public static final java.util.Comparator NATURAL = java.util.Comparator.naturalOrder();
}
