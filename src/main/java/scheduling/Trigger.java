/*
 * Something a caller hands in to be fired.
 */
package scheduling;

public interface Trigger {
    void fire();
}
