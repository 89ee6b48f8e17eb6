// Stand-in for androidx.credentials (Google sign-in): a request listing the credential options.
package androidx.credentials;

import java.util.ArrayList;
import java.util.List;

public class GetCredentialRequest {
    final List<CredentialOption> options = new ArrayList<>();

    public static class Builder {
        private final GetCredentialRequest request = new GetCredentialRequest();

        public Builder addCredentialOption(CredentialOption option) {
            request.options.add(option);
            return this;
        }

        /**
         * Gives the same request each call, unlike the library.
         */
        public GetCredentialRequest build() { return request; }
    }
}
