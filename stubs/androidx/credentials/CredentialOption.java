// Stand-in for androidx.credentials (Google sign-in): one kind of credential a request asks for.
package androidx.credentials;

public abstract class CredentialOption {
}
