/*
 * Firestore's App Check credentials: the App Check instance and the latest token it sent.
 */
package auth;

import api.TokenApi;

public class CheckTokenProvider {
    public TokenApi delegate;
    public String token;
    public TokenListener listener = result -> token = result.token;
}
