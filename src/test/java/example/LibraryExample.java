/*
 * Output goes to standard out with no assertions, so the test passes whatever values appear. The
 * back-press part needs a real activity of type androidx.fragment.app.c0_2 from Robolectric,
 * wrapped in e_2 and the g0_2 dispatcher.
 */
package example;

import androidx.activity.b0_2;
import androidx.activity.c0_2;
import androidx.activity.e_2;
import androidx.activity.g0_2;
import androidx.activity.x_2;
import app.token.Token;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/* Prints what a few library jobs return: Token equality, a request code, a back press. */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    @Test
    public void run() {
        Token a = new Token();
        Token b = new Token();
        a.token = "abc";
        b.token = "abc";
        System.out.println(a + " equals " + b + ": " + a.equals(b) + ", same hash: " + (a.hashCode() == b.hashCode()));
        // b is changed on the same object, so the second line shows equality following the current
        // token value.
        b.token = "xyz";
        System.out.println(a + " equals " + b + ": " + a.equals(b));
        System.out.println("request code from x_2(1): " + new x_2(1).invoke());
        // The fully qualified name is needed because androidx.activity.c0_2 is also imported.
        androidx.fragment.app.c0_2 activity = Robolectric.buildActivity(androidx.fragment.app.c0_2.class).setup().get();
        g0_2 dispatcher = new g0_2(new e_2(activity, 1));
        System.out.println("finishing before back press: " + activity.isFinishing());
        // Back is invoked directly on the c0_2 callback with no system dispatch, so the next print
        // shows whether that chain reached the activity.
        new c0_2(new b0_2(dispatcher, 0), 0).onBackInvoked();
        System.out.println("finishing after back press through c0_2 -> b0_2 -> fallback: " + activity.isFinishing());
    }
}
