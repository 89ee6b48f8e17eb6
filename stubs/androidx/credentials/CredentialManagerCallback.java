// Stand-in for androidx.credentials (Google sign-in): the result callback of a credential request.
package androidx.credentials;

public interface CredentialManagerCallback<R, E> {
    void onResult(R result);

    void onError(E error);
}
