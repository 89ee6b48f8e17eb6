/*
 * What token listeners receive: the token string.
 */
package token;

public class TokenResult {
    public String token;

    public static TokenResult from(Token token) {
        TokenResult result = new TokenResult();
        result.token = token.value;
        return result;
    }
}
