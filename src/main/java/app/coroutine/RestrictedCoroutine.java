/*
 * Extends a_2 so that construction checks the completion's context and getContext always returns
 * j_2.a.
 */
package app.coroutine;

import x5.d_2;
import x5.i_2;
import x5.j_2;

import app.coroutine.a_2;

/**
 * A continuation for restricted suspension; its completion, if any, must run in the empty
 * coroutine context, which is also the context reported by this continuation.
 */
public abstract class RestrictedCoroutine extends a_2 {

  public RestrictedCoroutine(d_2 completion) {
    super(completion);

    // A null completion passes. The test compares references, so only the exact j_2.a instance is
    // accepted, and super has already run before any throw.
    if (completion != null && completion.getContext() != j_2.a) {
      throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
    }
  }

  @Override
  public final i_2 getContext() {
    return j_2.a;
  }
}
