/* Input-method leak cleaner; a_3 is its reflection state (0 = fields not probed yet). */
package androidx.activity;

public final class ImmLeaksCleaner {
    public static int a_3;
}
