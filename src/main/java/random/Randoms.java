/* The default random provider. */
package random;

public final class Randoms {
    public static final RandomProvider DEFAULT = new RandomProvider();
}
