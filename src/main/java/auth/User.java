/* A user of the local store, known by uid. */
package auth;

public record User(String uid) {
}
