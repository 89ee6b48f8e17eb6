/*
 * Tells whether an update is still to come.
 */
package state;

public interface PendingCheck {
    boolean hasPendingUpdate();
}
