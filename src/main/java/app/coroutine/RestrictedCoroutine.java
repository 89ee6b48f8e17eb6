/*
 * Extends BaseContinuationImpl so that construction checks the completion's context and getContext
 * always returns EmptyCoroutineContext.INSTANCE.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

/**
 * A continuation for restricted suspension; its completion, if any, must run in the empty
 * coroutine context, which is also the context reported by this continuation.
 */
public abstract class RestrictedCoroutine extends BaseContinuationImpl {

  public RestrictedCoroutine(Continuation<Object> completion) {
    super(completion);

    // A null completion passes. The test compares references, so only the exact
    // EmptyCoroutineContext.INSTANCE is accepted, and super has already run before any throw.
    if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
      throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
    }
  }

  @Override
  public final CoroutineContext getContext() {
    return EmptyCoroutineContext.INSTANCE;
  }
}
