/*
 * What Firestore reads of the signed-in user: the uid, and a listener run on each change.
 */
package core;

public interface IdTokenApi {
    String getUid();

    void addIdTokenListener(Runnable listener);
}
