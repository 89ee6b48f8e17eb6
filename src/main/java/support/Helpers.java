/*
 * Logging shared by the local store code.
 */
package support;

import android.util.Log;

public final class Helpers {
    public static void log(int level, String tag, String format, Object... args) {
        Log.println(level == 1 ? Log.DEBUG : Log.WARN, tag, String.format(format, args));
    }
}
