/* Saved-state handle: key/value pairs saved as a Bundle. */
package androidx.lifecycle;

import android.os.Bundle;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class j0_2 {
    public final Map<String, Serializable> b = new HashMap<>();

    /**
     * Copies each pair into a fresh Bundle through putSerializable, leaving the handle's map as it
     * is; an empty map gives an empty Bundle.
     */
    public static Bundle a(j0_2 handle) {
        Bundle bundle = new Bundle();
        handle.b.forEach(bundle::putSerializable);
        return bundle;
    }
}
