/*
 * Failure lambda of the controller: gives the callback the exception held in the reference.
 */
package androidx.credentials.playservices.controllers.CreateRestoreCredential;

import androidx.credentials.CredentialManagerCallback;

import kotlin.jvm.internal.Ref;

public class CredentialProviderCreateRestoreCredentialController$invokePlayServices$2$1 {
    public static void a(CredentialManagerCallback callback, Ref.ObjectRef error) {
        callback.onError(error.element);
    }
}
