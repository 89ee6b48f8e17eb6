// Stand-in for FirebaseApp: the default Firebase app, made from string resources and kept in a registry.
package m3;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;
import shared.Support;
import u3.e_2;
import util.ValueSupplier;

public class g {
    public static final Object k = new Object();
    public static final Map<String, g> l = new HashMap<>();

    public j_2 c;
    public Context f;
    // The data-collection config (z4.a_2)
    public ValueSupplier g;
    private e_2 appCheck;

    // Registers the default app from google_app_id and project_id; without google_app_id, registers nothing
    public static g h(Context context) {
        String appId = string(context, "google_app_id");
        if (appId == null) return null;
        g app = new g();
        app.f = context.getApplicationContext();
        app.c = new j_2(appId, string(context, "project_id"));
        z4.a_2 config = new z4.a_2(app.f);
        app.g = () -> config;
        // A second call replaces the default app here, whereas FirebaseApp.initializeApp returns
        // the default already registered.
        synchronized (k) { l.put("[DEFAULT]", app); }
        return app;
    }

    private static String string(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    public static g d() {
        synchronized (k) {
            Support.checkState(l.containsKey("[DEFAULT]"), "Default FirebaseApp is not initialized in this process");
            return l.get("[DEFAULT]");
        }
    }

    public void a() {
        synchronized (k) { Support.checkState(l.containsValue(this), "FirebaseApp was deleted"); }
    }

    public synchronized Object b(Class cls) {
        // Only App Check is served here; FirebaseApp.get looks any registered component up.
        Support.checkState(cls == e_2.class, "No Firebase component " + cls.getName());
        if (appCheck == null) appCheck = new e_2(this);
        return appCheck;
    }
}
