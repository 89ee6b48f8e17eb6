/*
 * A reference holder: one value a lambda captured.
 */
package kotlin.jvm.internal;

public class r_2 {
    public Object element;
}
