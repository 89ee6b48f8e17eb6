/*
 * Error lambda of the controller's success path: gives the callback the exception.
 */
package androidx.credentials.playservices.controllers.CreateRestoreCredential;

import androidx.credentials.CredentialManagerCallback;

public class CredentialProviderCreateRestoreCredentialController$invokePlayServices$1$2 {
    public static void a(CredentialManagerCallback callback, Exception error) {
        callback.onError(error);
    }
}
