// Stand-in for androidx.credentials (Google sign-in): the response to a create-credential request.
package androidx.credentials;

public class CreateCredentialResponse {
}
