/*
 * An App Check token: the raw string, when it was issued and how long it lives (ms).
 */
package token;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Base64;

public class Token {
    public String value;
    public long receivedAt;
    public long expiresIn;

    public Token(String value, long receivedAt, long expiresIn) {
        this.value = value;
        this.receivedAt = receivedAt;
        this.expiresIn = expiresIn;
    }

    // The raw token is a JWT; its payload's iat and exp (seconds) give the times.
    public static Token parse(String raw) {
        try {
            JSONObject claims = new JSONObject(new String(Base64.getUrlDecoder().decode(raw.split("\\.")[1])));
            long issued = claims.getLong("iat") * 1000;
            return new Token(raw, issued, claims.getLong("exp") * 1000 - issued);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Malformed token", e);
        }
    }
}
