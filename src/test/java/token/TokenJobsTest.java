/*
 * a_2.kt / b_2.kt jobs on tokens, components and callbacks, and p_2 job 16 (token fetch).
 */
package token;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import a4.d_2;
import a4.z_2;
import android.content.Context;
import androidx.activity.p_2;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.CreateRestoreCredential.a_2;
import androidx.credentials.playservices.controllers.CreateRestoreCredential.b_2;
import app.AppInfo;
import auth.CheckTokenProvider;
import auth.UserTokenProvider;
import callbacks.ResultCallback;
import client.DocumentFilter;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import core.DependencyContainer;
import deferred.LazyProvider;
import engine.DocumentMatcher;
import factory.Key;
import identity.IdentityService;
import identity.IdentityStore;
import java.util.*;
import java.util.concurrent.*;
import kotlin.jvm.internal.Ref;
import m3.g;
import model.Path;
import model.StoredDocument;
import monitor.UsageMonitor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import update.UpdateState;

@RunWith(RobolectricTestRunner.class)
public class TokenJobsTest {
    /**
     * Every TokenManager in these tests runs on this single-threaded executor, which drain relies
     * on.
     */
    ScheduledExecutorService ex = Executors.newSingleThreadScheduledExecutor();
    /**
     * now is read once, so token expiry and the expected refresh times share the same base.
     */
    long now = System.currentTimeMillis();

    // Waits for the executor's queued work and for what that work queues.
    void drain() throws Exception {
        ex.submit(() -> {}).get();
        ex.submit(() -> {}).get();
    }

    @Test
    public void hasPendingUpdate() {
        UpdateState s = new UpdateState();
        // hasPendingUpdate is true when either requested or pending is set, and false only when
        // both are clear.
        a_2 check = new a_2(s, 0);
        assertFalse(check.hasPendingUpdate());
        s.requested = true;
        assertTrue(check.hasPendingUpdate());
        s.requested = false;
        s.pending = true;
        assertTrue(check.hasPendingUpdate());
    }

    @Test
    public void applyMatchesDocument() {
        StoredDocument doc = StoredDocument.missing(Path.of("games/g1"));
        // For the matcher case, returning the argument gives true and returning an empty list
        // gives false.
        assertEquals(true, new a_2((DocumentFilter) d -> d == doc, 7).apply(doc));
        assertEquals(true, new a_2((DocumentMatcher) l -> l, 0).apply(doc));
        assertEquals(false, new a_2((DocumentMatcher) l -> List.of(), 0).apply(doc));
    }

    @Test
    public void checkProviderListensToTokenManager() {
        CheckTokenProvider p = new CheckTokenProvider();
        TokenManager m = new TokenManager(ex);
        // A supplier returning null leaves delegate unset. Once it supplies the manager, a token
        // passed to case 13's then on that manager reaches p.token.
        new a_2(p, 4).handle(() -> null);
        assertNull(p.delegate);
        new a_2(p, 4).handle(() -> m);
        assertSame(m, p.delegate);
        new a_2(m, 13).then(new Token("t1", now, 3600000));
        assertEquals("t1", p.token);
    }

    @Test
    public void userProviderFollowsAuth() {
        if (g.l.isEmpty()) g.h(RuntimeEnvironment.getApplication());
        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseAuth.f(auth, null);
        UserTokenProvider p = new UserTokenProvider();
        p.uid = "old";
        // Attaching the provider while auth has no user replaces "old" with null. After the f and
        // h calls with user u1, uid follows to "u1".
        new a_2(p, 0).handle(() -> auth);
        assertNull(p.uid);
        d_2 user = new d_2(new z_2("u1", null, null, null));
        FirebaseAuth.f(auth, user);
        FirebaseAuth.h(auth, user);
        assertEquals("u1", p.uid);
        FirebaseAuth.f(auth, null);
    }

    @Test
    public void createComponents() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The same Executor key maps to ex in the registry and is the argument to case 2, which
        // builds an IdentityService from the container.
        Key key = Key.of(Executor.class);
        LazyProvider stores = Set::of, monitor = () -> null;
        // Keys mix classes and Key objects, and the anonymous container answers every lookup,
        // plain or qualified, from this one map.
        Map<Object, Object> reg = Map.of(Context.class, ctx, AppInfo.class, new AppInfo("app", "1:a"),
                Key.of(IdentityStore.class), stores, UsageMonitor.class, monitor, key, ex);
        DependencyContainer c = new DependencyContainer() {
            public Object get(Class t) { return reg.get(t); }
            public LazyProvider setOfProvider(Key k) { return (LazyProvider) reg.get(k); }
            public LazyProvider getProvider(Class t) { return (LazyProvider) reg.get(t); }
            public Object getQualified(Key k) { return reg.get(k); }
        };
        assertSame(ctx, new a_2(ctx, 1).create(c));
        IdentityService s = (IdentityService) new a_2(key, 2).create(c);
        // The service key joins the two AppInfo strings with a plus: "app" and "1:a" give
        // "app+1:a".
        assertEquals(List.of(ctx, "app+1:a", stores, monitor, ex), List.of(s.context, s.key, s.stores, s.monitor, s.executor));
    }

    @Test
    public void onFailureBacksOff() {
        RefreshScheduler s = new TokenManager(ex).refresher.scheduler;
        // Each failure doubles the delay from 30 seconds up to a cap of 960: 30, 60, 120, 240,
        // 480, 960, then 960 again. The scheduled future must match within 2 seconds, and any
        // earlier future must be cancelled.
        for (long d : new long[] {30, 60, 120, 240, 480, 960, 960}) {
            ScheduledFuture before = s.future;
            new a_2(s, 14).onFailure(new Exception());
            assertEquals(d, s.delaySeconds);
            assertEquals(d, s.future.getDelay(SECONDS), 2);
            assertTrue(before == null || before.isCancelled());
        }
    }

    @Test
    public void onSuccessReachesCallback() {
        Object[] got = {null};
        new a_2((ResultCallback) r -> got[0] = r, 0).onSuccess("ok");
        assertEquals("ok", got[0]);
    }

    @Test
    public void thenKeepsTokenAndSchedulesRefresh() throws Exception {
        TokenManager m = new TokenManager(ex);
        List<TokenResult> got = new ArrayList<>();
        m.addListener(got::add);
        Token t = new Token("t", now, 400000);
        assertSame(t, new a_2(m, 13).then(t).getResult());
        // For a 400000 ms token, refreshAt is 60000 ms before expiry, and no future is scheduled
        // yet while refresher.f is false.
        assertEquals(now + 340000, m.refresher.refreshAt);
        assertNull(m.refresher.scheduler.future);
        m.refresher.f = true;
        Token u = new Token("u", now, 3600000);
        new a_2(m, 13).then(u);
        // With f set, a 3600000 ms token gets refreshAt now + 2100000, which is 1500000 ms before
        // expiry, and a future about 2100 seconds out.
        assertEquals(now + 2100000, m.refresher.refreshAt);
        assertEquals(2100, m.refresher.scheduler.future.getDelay(SECONDS), 2);
        // got.get(1) is the listener's second call, the one made for u.
        assertEquals("u", got.get(1).token);
        // The stored and current tokens are checked only after drain, once the executor's queued
        // work has finished.
        drain();
        assertSame(u, m.currentToken);
        assertSame(u, m.storedToken);
    }

    @Test
    public void fetchStoresTokenOrBacksOff() throws Exception {
        TokenManager m = new TokenManager(ex);
        CheckTokenProvider p = new CheckTokenProvider();
        m.addListener(p.listener);
        RefreshScheduler s = m.refresher.scheduler;
        Token t = new Token("t", now, 3600000);
        m.source = () -> Tasks.forResult(t);
        // Case 16 fetches from m.source. On success the token is stored and reaches the provider
        // through its listener; on failure the scheduler's delay becomes 30 seconds, the first
        // step of the backoff sequence.
        new p_2(s, 16).run();
        drain();
        assertSame(t, m.storedToken);
        assertEquals("t", p.token);
        m.source = () -> Tasks.forException(new Exception("down"));
        new p_2(s, 16).run();
        drain();
        assertEquals(30, s.delaySeconds);
    }

    @Test
    public void b2DeliversByKind() {
        List<Object> results = new ArrayList<>(), errors = new ArrayList<>();
        CredentialManagerCallback cb = new CredentialManagerCallback() {
            public void onResult(Object r) { results.add(r); }
            public void onError(Object e) { errors.add(e); }
        };
        CreateCredentialResponse response = new CreateCredentialResponse();
        Exception e = new Exception();
        Ref.ObjectRef<Object> ref = new Ref.ObjectRef<>();
        ref.element = new Exception();
        // Case 0 passes its argument to onResult, case 1 passes the exception to onError, and case
        // 2 passes the ObjectRef's element, not the ref itself, to onError.
        new b_2(cb, response, 0).run();
        new b_2(cb, e, 1).run();
        new b_2(cb, ref, 2).run();
        assertEquals(List.of(response), results);
        assertEquals(List.of(e, ref.element), errors);
    }
}
