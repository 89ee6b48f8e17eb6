// Stand-in for androidx.credentials (Google sign-in): a credential request that failed.
package androidx.credentials.exceptions;

public class GetCredentialException extends Exception {
    public GetCredentialException(String message) { super(message); }
}
