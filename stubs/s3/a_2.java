// Stand-in for Firebase App Check's debug provider factory: makes tokens locally from the app's options.
package s3;

import com.google.android.gms.tasks.Tasks;

import java.util.Base64;

import m3.g;
import remote.TokenSource;
import token.Token;

public class a_2 implements r3.b_2 {
    public static final a_2 a = new a_2();

    // Each token is an unsigned JWT for the app id and project, valid for an hour.
    @Override
    public TokenSource a(g app) {
        return () -> {
            long now = System.currentTimeMillis() / 1000;
            String claims = String.format("{\"sub\":\"%s\",\"aud\":\"%s\",\"iat\":%d,\"exp\":%d}", app.c.b, app.c.h, now, now + 3600);
            return Tasks.forResult(Token.parse("e30." + Base64.getUrlEncoder().encodeToString(claims.getBytes()) + "."));
        };
    }
}
