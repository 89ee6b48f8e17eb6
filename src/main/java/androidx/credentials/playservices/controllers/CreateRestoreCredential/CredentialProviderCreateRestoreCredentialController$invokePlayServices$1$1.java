/*
 * Success lambda of the controller: gives the callback its response.
 */
package androidx.credentials.playservices.controllers.CreateRestoreCredential;

import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;

public class CredentialProviderCreateRestoreCredentialController$invokePlayServices$1$1 {
    public static void a(CredentialManagerCallback callback, CreateCredentialResponse response) {
        callback.onResult(response);
    }
}
