/*
 * Firestore's Auth credentials: the Auth instance and the uid of its current user.
 */
package auth;

import core.IdTokenApi;

public class UserTokenProvider {
    public IdTokenApi source;
    public String uid;
    public Runnable listener = this::refreshUser;

    public synchronized void refreshUser() {
        uid = source.getUid();
    }
}
