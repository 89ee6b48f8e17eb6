/*
 * The App Check side as other Firebase parts see it (a token.TokenManager).
 */
package api;

public interface TokenApi {
}
