// Stand-in for Google's identity library: the option asking Credential Manager for a Google ID token.
package com.google.android.libraries.identity.googleid;

import androidx.credentials.CredentialOption;

public class GetGoogleIdOption extends CredentialOption {
    public boolean filterByAuthorizedAccounts = true;
    public boolean autoSelectEnabled;
    // The ID token's audience
    public String serverClientId;

    public static class Builder {
        private final GetGoogleIdOption option = new GetGoogleIdOption();

        public Builder setFilterByAuthorizedAccounts(boolean value) {
            option.filterByAuthorizedAccounts = value;
            return this;
        }

        public Builder setAutoSelectEnabled(boolean value) {
            option.autoSelectEnabled = value;
            return this;
        }

        public Builder setServerClientId(String value) {
            option.serverClientId = value;
            return this;
        }

        public GetGoogleIdOption build() { return option; }
    }
}
