/*
 * Checks plain value behaviour: Token equality, hashing and text; the static CoroutineDefaults
 * holders; and how RestrictedCoroutine takes its completion and context. Continuations come from
 * in, which returns a stub that only reports a given context. Restricted is the smallest concrete
 * subclass and simply echoes its result.
 */
package app;

import static org.junit.Assert.*;

import app.coroutine.CoroutineDefaults;
import app.coroutine.RestrictedCoroutine;
import app.token.Token;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import y1.f_2;

@RunWith(RobolectricTestRunner.class)
public class ValuesTest {
    static Token t(String s) {
        Token t = new Token();
        t.token = s;
        return t;
    }

    @Test
    public void token() {
        assertEquals(t("a"), t("a"));
        assertEquals(t("a").hashCode(), t("a").hashCode());
        assertNotEquals(t("a"), t("b"));
        // Null token values must compare without throwing: null differs from a set value but
        // equals another null.
        assertNotEquals(t(null), t("a"));
        assertEquals(t(null), t(null));
        assertEquals("Token{token=a}", t("a").toString());
        assertEquals("Token{token=null}", t(null).toString());
    }

    @Test
    public void coroutineDefaults() {
        assertNull(CoroutineDefaults.emptyInstance.a);
        f_2 f = new f_2(1, 2, 3);
        // currentInstance is static and this test leaves f in it, so later code in the same class
        // loader sees f.
        CoroutineDefaults.currentInstance = f;
        assertSame(f, CoroutineDefaults.currentInstance);
    }

    static Continuation<Object> in(CoroutineContext context) {
        return new Continuation<Object>() {
            public CoroutineContext getContext() { return context; }
            public void resumeWith(Object result) {}
        };
    }

    static class Restricted extends RestrictedCoroutine {
        Restricted(Continuation<Object> completion) { super(completion); }
        protected Object invokeSuspend(Object result) { return result; }
    }

    @Test
    public void restrictedCoroutine() {
        Continuation<Object> empty = in(EmptyCoroutineContext.INSTANCE);
        // With a null completion, the coroutine reports EmptyCoroutineContext.
        assertSame(EmptyCoroutineContext.INSTANCE, new Restricted(null).getContext());
        assertSame(empty, new Restricted(empty).getCompletion());
        // A completion whose context is null is rejected by the constructor with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new Restricted(in(null)));
    }
}
