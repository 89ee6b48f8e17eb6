/* Coroutine context (marker type). */
package x5;

public interface i_2 {
}
