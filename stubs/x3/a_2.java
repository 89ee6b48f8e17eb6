// Stand-in for Firebase App Check's Play Integrity provider factory: the service does not exist here.
package x3;

import com.google.android.gms.tasks.Tasks;

import m3.g;
import remote.TokenSource;

public class a_2 implements r3.b_2 {
    public static final a_2 a = new a_2();

    @Override
    public TokenSource a(g app) {
        return () -> Tasks.forException(new IllegalStateException("Play Integrity is not available"));
    }
}
