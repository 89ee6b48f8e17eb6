/* Handles a back press; handed in by the caller. */
package delegate;

public interface BackDelegate {
    void handleBack();
}
