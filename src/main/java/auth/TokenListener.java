/*
 * Told of each new App Check token.
 */
package auth;

import token.TokenResult;

public interface TokenListener {
    void onToken(TokenResult result);
}
