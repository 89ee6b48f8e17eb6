// Stand-in for Capacitor's Bridge: the host that loads plug-ins and dispatches JS calls to them.
package com.getcapacitor;

import android.app.Activity;
import java.lang.reflect.Method;

public class Bridge {
    final Activity activity;

    public Bridge(Activity activity) { this.activity = activity; }

    public void register(Plugin plugin) {
        plugin.bridge = this;
        plugin.load();
    }

    public PluginCall call(Plugin plugin, String methodName, JSObject data) {
        PluginCall call = new PluginCall(data);
        try {
            for (Method method : plugin.getClass().getMethods()) {
                if (method.getName().equals(methodName) && method.isAnnotationPresent(PluginMethod.class)) {
                    // Runs the method on the caller's thread, unlike Capacitor, which runs plug-in
                    // methods on a background thread.
                    method.invoke(plugin, call);
                    return call;
                }
            }
            call.reject("Method not implemented: " + methodName);
        } catch (ReflectiveOperationException error) {
            call.reject(String.valueOf(error.getCause()), error);
        }
        return call;
    }
}
