// Stand-in for Google's identity library: a credential carrying a Google ID token in its Bundle.
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;
import androidx.credentials.CustomCredential;

/**
 * This stub keeps only the ID token; the library's credential also carries the account id, names,
 * phone number and picture.
 */
public class GoogleIdTokenCredential extends CustomCredential {
    public static final String TYPE_GOOGLE_ID_TOKEN_CREDENTIAL =
            "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL";
    private static final String KEY = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN";

    public GoogleIdTokenCredential(String idToken) {
        super(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, new Bundle());
        getData().putString(KEY, idToken);
    }

    public static GoogleIdTokenCredential createFrom(Bundle data) {
        if (!data.containsKey(KEY)) throw new IllegalArgumentException("No Google ID token in the credential data");
        return new GoogleIdTokenCredential(data.getString(KEY));
    }

    public String getIdToken() { return getData().getString(KEY); }
}
