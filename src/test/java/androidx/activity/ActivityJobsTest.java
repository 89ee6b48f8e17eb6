/*
 * Robolectric tests that drive the activity-package jobs against a set-up instance of the nested
 * activity A. They count effects through the array n and A's menus counter, and they check
 * back-callback registration by identity against the window's back dispatcher. JUnit builds a new
 * instance for each test method, so every test starts from a fresh activity, fresh counters and a
 * fresh d.
 */
package androidx.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import androidx.lifecycle.j0_2;
import androidx.lifecycle.m_2;
import androidx.lifecycle.v_2;
import delegate.BackDelegate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import providers.Provider;
import providers.ProviderHost;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ActivityJobsTest {
    public static class A extends androidx.fragment.app.c0_2 {
        int menus;

        @Override
        public void invalidateOptionsMenu() {
            menus++;
        }
    }

    {
        // Instance initializers run in source order, so this block runs before act is built below.
        ShadowApplication.setEnableOnBackInvokedCallback(true);
    }

    A act = Robolectric.buildActivity(A.class).setup().get();
    /**
     * n[0] counts runs of the runnable given to d; n[1] and n[2] count the two callbacks built in
     * the c0_2 test.
     */
    int[] n = new int[3];
    g0_2 d = new g0_2(() -> n[0]++);

    OnBackInvokedCallback top() {
        // The callback at the top of the decor view root's back dispatcher. Tests compare it with
        // assertSame or assertNotSame.
        return act.getWindow().getDecorView().getViewRootImpl().getOnBackInvokedDispatcher().getTopCallback();
    }

    @Test
    public void b0_2() {
        // Selector 0 is expected to return Unit and run d's runnable once.
        assertSame(Unit.INSTANCE, new b0_2(d, 0).invoke());
        assertEquals(1, n[0]);
        d.e = act.getOnBackInvokedDispatcher();
        d.g = true;
        // With g true and the activity's dispatcher set, selector 1 must leave d.f on top. With g
        // false, d.f must no longer be on top.
        assertSame(Unit.INSTANCE, new b0_2(d, 1).invoke());
        assertSame(d.f, top());
        d.g = false;
        new b0_2(d, 1).invoke();
        assertNotSame(d.f, top());
    }

    @Test
    public void c0_2() {
        new c0_2(new b0_2(d, 0), 0).onBackInvoked();
        new c0_2((BackDelegate) () -> n[1]++, 1).onBackInvoked();
        new c0_2((Runnable) () -> n[2]++, 2).onBackInvoked();
        // Each of the three forms must bump exactly one counter once: the b0_2 form through d's
        // runnable into n[0], the BackDelegate into n[1], and the Runnable into n[2].
        assertArrayEquals(new int[] {1, 1, 1}, n);
    }

    @Test
    public void e_2() {
        new e_2(act, 0).run();
        assertEquals(1, act.menus);
        assertFalse(act.isFinishing());
        // Selector 0 must invalidate the menu once without finishing the activity, while selector
        // 1, run through c(), must finish it.
        new g0_2(new e_2(act, 1)).c();
        assertTrue(act.isFinishing());
    }

    @Test
    public void g() {
        d.g = true;
        ProviderHost host = new ProviderHost(new e_2(act, 0));
        Provider p = new Provider() {};
        host.providers.add(p);
        v_2 r = new v_2(act);
        r.a(new g(0, d, act));
        r.a(new g(1, host, p));
        // ON_START is expected to change nothing. Only ON_CREATE sets d.e and puts d.f on top, and
        // only ON_DESTROY empties the host.
        r.e(m_2.ON_START);
        assertNull(d.e);
        assertEquals(1, host.providers.size());
        r.e(m_2.ON_CREATE);
        assertSame(act.getOnBackInvokedDispatcher(), d.e);
        assertSame(d.f, top());
        r.e(m_2.ON_DESTROY);
        assertTrue(host.providers.isEmpty());
        // The count is 1 because ProviderHost.remove runs its e_2(act, 0) runnable once.
        assertEquals(1, act.menus);
    }

    @Test
    public void i_2() {
        assertTrue(new i_2(act, 0).saveState().isEmpty());
        // Saving state through selector 0 must give an empty bundle and move act's h to ON_STOP.
        // Selector 1 must return what was stored in the j0_2.
        assertEquals(m_2.ON_STOP, act.h.state);
        j0_2 h = new j0_2();
        h.b.put("k", "v");
        assertEquals("v", new i_2(h, 1).saveState().getString("k"));
    }

    @Test
    public void u() {
        assertEquals(128, u.c().getValue());
        assertEquals(0, u.d().getValue());
        Intent in = new Intent();
        assertNull(u.p(in, Uri.class));
        String[] k = {"BEGIN_GET_CREDENTIAL_RESPONSE", "CREATE_CREDENTIAL_EXCEPTION",
            "CREATE_CREDENTIAL_RESPONSE", "GET_CREDENTIAL_EXCEPTION", "GET_CREDENTIAL_RESPONSE"};
        for (int i = 0; i < 5; i++) {
            // Each extra key gets a distinct Uri, so the joined string shows which getter reads
            // which key.
            in.putExtra("android.service.credentials.extra." + k[i], Uri.parse("u:" + i));
        }
        assertEquals("u:0 u:1 u:2 u:3 u:4", u.p(in, Uri.class) + " " + u.q(in, Uri.class) + " "
            + u.k(in, Uri.class) + " " + u.r(in, Uri.class) + " " + u.o(in, Uri.class));
        Bundle b = new Bundle();
        assertNull(u.l(b));
        b.putParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri.EMPTY);
        assertSame(Uri.EMPTY, u.l(b));
        c0_2 cb = new c0_2(this, 2);
        // After this call, cb must be the top callback of the activity's dispatcher.
        u.n(act.getOnBackInvokedDispatcher(), cb);
        assertSame(cb, top());
    }

    @Test
    public void x_2() {
        Object probe = new x_2(0).invoke();
        assertTrue(probe instanceof y_2);
        // Selector 0 must give a y_2 instance other than the shared y_2.a.
        assertNotSame(y_2.a, probe);
        assertTrue((Integer) new x_2(1).invoke() >= 65536);
    }
}
