/*
 * A store of identity data, registered as a set of components.
 */
package identity;

public interface IdentityStore {
}
