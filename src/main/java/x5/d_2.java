/* Continuation: knows the context it runs in. */
package x5;

public interface d_2 {
    i_2 getContext();
}
