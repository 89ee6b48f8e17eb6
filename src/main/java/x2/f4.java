/* toString helper: builds "ClassName{name=value, ...}". */
package x2;

public final class f4 {
    private final StringBuilder b;
    private String c = "";

    public f4(Object owner) {
        b = new StringBuilder(owner.getClass().getSimpleName()).append('{');
    }

    // Value first, name second, as Token calls it.
    public f4 a(Object value, String name) {
        b.append(c).append(name).append('=').append(value);
        c = ", ";
        return this;
    }

    @Override
    public String toString() {
        return b + "}";
    }
}
