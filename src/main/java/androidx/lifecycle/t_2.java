/* Lifecycle owner (marker type). */
package androidx.lifecycle;

public interface t_2 {
}
