/* The single "no value" result. */
package unit;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
