/*
 * An update's state: requested, and pending (started but not finished).
 */
package update;

public class UpdateState {
    public boolean pending;
    public boolean requested;
}
