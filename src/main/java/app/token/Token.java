/*
 * Wraps one mutable token string as a value object whose equality, hash and text form all derive
 * from that field alone.
 */
package app.token;

import java.util.Arrays;
import java.util.Objects;

import x2.f4;

public final class Token {

  public String token;

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof Token)) {
      return false;
    }
    Token other = (Token) obj;
    return Objects.equals(this.token, other.token);
  }

  @Override
  public final int hashCode() {
    // The hash uses only token, matching equals; a null token still hashes without error.
    return Arrays.hashCode(new Object[] {token});
  }

  @Override
  public final String toString() {
    f4 toStringHelper = new f4(this);
    toStringHelper.a(this.token, "token");
    return toStringHelper.toString();
  }
}
