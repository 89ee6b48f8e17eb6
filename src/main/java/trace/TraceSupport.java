/*
 * The API level the trace sections run at.
 */
package trace;

import android.os.Build;

public final class TraceSupport {
    public static final int level = Build.VERSION.SDK_INT;
}
