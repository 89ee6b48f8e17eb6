/*
 * Receives the result of a successful request.
 */
package callbacks;

public interface ResultCallback {
    void onResult(Object result);
}
