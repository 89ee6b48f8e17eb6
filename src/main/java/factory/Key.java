/*
 * Names a component by its class; equal for the same class.
 */
package factory;

public class Key {
    public final Class type;

    Key(Class type) {
        this.type = type;
    }

    public static Key of(Class type) {
        return new Key(type);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Key && ((Key) other).type == type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
