// Stand-in for androidx.credentials (Google sign-in): signs in with the device's first Google account.
package androidx.credentials;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.CancellationSignal;
import androidx.credentials.exceptions.GetCredentialException;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.Executor;
import org.json.JSONObject;

public class CredentialManager {
    private final Context context;

    private CredentialManager(Context context) { this.context = context; }

    public static CredentialManager create(Context context) { return new CredentialManager(context); }

    public void getCredentialAsync(Context activity, GetCredentialRequest request, CancellationSignal cancel,
            Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        // Takes the first Google account from AccountManager and ignores the request's filters and
        // the cancellation signal, where the library asks a credential provider.
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        if (accounts.length == 0) {
            executor.execute(() -> callback.onError(new GetCredentialException("No Google account on this device")));
            return;
        }
        String email = accounts[0].name;
        // Builds an unsigned one-hour JWT, not a Google-signed ID token.
        long now = System.currentTimeMillis() / 1000;
        // An unsigned JWT: header.payload. with an empty signature
        String token = encode(Map.of("alg", "none", "typ", "JWT")) + "." + encode(Map.of(
                "aud", ((GetGoogleIdOption) request.options.get(0)).serverClientId,
                "sub", email,
                "email", email,
                "name", email.split("@")[0],
                "iat", now,
                "exp", now + 3600)) + ".";
        GetCredentialResponse response = new GetCredentialResponse(new GoogleIdTokenCredential(token));
        executor.execute(() -> callback.onResult(response));
    }

    private static String encode(Map<String, Object> json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(new JSONObject(json).toString().getBytes());
    }
}
