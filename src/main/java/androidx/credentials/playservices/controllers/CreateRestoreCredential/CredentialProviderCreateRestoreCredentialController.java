/*
 * Play services controller for restore-credential requests: hands a successful result to its callback.
 */
package androidx.credentials.playservices.controllers.CreateRestoreCredential;

import callbacks.ResultCallback;

public class CredentialProviderCreateRestoreCredentialController {
    public static void a(ResultCallback callback, Object result) {
        callback.onResult(result);
    }
}
