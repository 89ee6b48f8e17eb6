// Stand-in for Firestore's ListenerRegistration: remove() mutes the events and stops the listen.
package h4;

import com.google.android.gms.internal.firebase_auth_api.i_2;
import j4.b_2;
import j4.x_2;

public class f_2 {
    private final b_2 bridge;
    private final i_2 client;
    private final x_2 listen;

    public f_2(b_2 bridge, i_2 client, x_2 listen, int sel) {
        this.bridge = bridge;
        this.client = client;
        this.listen = listen;
    }

    public void remove() {
        bridge.muted = true;
        client.stop(listen);
    }
}
