/*
 * A Runnable passes one stored value to a credential manager callback. The code a chooses which of
 * three controller helpers runs and how c is cast: 0 means a CreateCredentialResponse, 1 means an
 * Exception, and any other value means a Ref.ObjectRef holding the exception.
 */
package androidx.credentials.playservices.controllers.CreateRestoreCredential

import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback

import kotlin.jvm.internal.Ref

// Delivers a result to the credential callback; a selects the kind of result held in c.
public class b_2(@JvmField val b: CredentialManagerCallback<*, *>, @JvmField val c: Any?, @JvmField val a: Int) :
    Runnable {
    override fun run() {
        when (a) {
            0 -> `CredentialProviderCreateRestoreCredentialController$invokePlayServices$1$1`.a(b, c as CreateCredentialResponse)
            1 -> `CredentialProviderCreateRestoreCredentialController$invokePlayServices$1$2`.a(b, c as Exception)
            else -> `CredentialProviderCreateRestoreCredentialController$invokePlayServices$2$1`.a(b, c as Ref.ObjectRef<*>)
        }
    }
}
