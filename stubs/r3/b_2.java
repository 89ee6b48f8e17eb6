// Stand-in for Firebase App Check's provider factory interface: makes an app's token provider.
package r3;

import m3.g;
import remote.TokenSource;

public interface b_2 {
    TokenSource a(g app);
}
