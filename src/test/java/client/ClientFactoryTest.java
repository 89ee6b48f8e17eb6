/* a_2 apply 3 through t_2.l(): the Firestore client is built once, with the components a makes. */
package client;

import static org.junit.Assert.assertSame;

import com.google.android.gms.internal.firebase_auth_api.i_2;
import com.google.firebase.firestore.FirebaseFirestore;
import m3.g;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClientFactoryTest {
    @Test
    public void clientIsBuiltOnceWithTheBundleStore() {
        // g.h runs only while g.l is empty and under the g.k lock, so repeated tests or threads do
        // not call it twice.
        synchronized (g.k) {
            if (g.l.isEmpty()) g.h(RuntimeEnvironment.getApplication());
        }
        FirebaseFirestore firestore = new FirebaseFirestore(g.d());
        ComponentBundle bundle = new ComponentBundle();
        // The lambda returns the bundle only for the firestore's own h object, so the last
        // assertion shows the client was built from those settings.
        firestore.a = settings -> settings == firestore.h ? bundle : null;
        firestore.i.l();
        Object client = firestore.i.c;
        // A second l() must keep the same client in c.
        firestore.i.l();
        assertSame(client, firestore.i.c);
        assertSame(bundle.store, ((i_2) client).store);
    }
}
