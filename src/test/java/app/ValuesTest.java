package app;

import static org.junit.Assert.*;

import app.coroutine.CoroutineDefaults;
import app.coroutine.RestrictedCoroutine;
import app.token.Token;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import x5.d_2;
import x5.j_2;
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
        assertNotEquals(t(null), t("a"));
        assertEquals(t(null), t(null));
        assertEquals("Token{token=a}", t("a").toString());
        assertEquals("Token{token=null}", t(null).toString());
    }

    @Test
    public void coroutineDefaults() {
        assertNull(CoroutineDefaults.emptyInstance.a);
        f_2 f = new f_2(1, 2, 3);
        CoroutineDefaults.currentInstance = f;
        assertSame(f, CoroutineDefaults.currentInstance);
    }

    @Test
    public void restrictedCoroutine() {
        d_2 empty = () -> j_2.a;
        assertSame(j_2.a, new RestrictedCoroutine(null) {}.getContext());
        assertSame(empty, new RestrictedCoroutine(empty) {}.completion);
        assertThrows(IllegalArgumentException.class, () -> new RestrictedCoroutine(() -> new x5.i_2() {}) {});
    }
}
