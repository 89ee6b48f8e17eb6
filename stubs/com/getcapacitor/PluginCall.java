// Stand-in for Capacitor's PluginCall: one JS call's data and its recorded outcome.
package com.getcapacitor;

import org.json.JSONObject;

public class PluginCall {
    public final JSObject data;
    public JSObject resolved;
    public String rejectMessage;
    public Exception rejectError;

    public PluginCall(JSObject data) { this.data = data; }

    public boolean settled() { return resolved != null || rejectMessage != null; }

    public String getString(String key) { return getString(key, null); }

    public String getString(String key, String defaultValue) {
        return data.opt(key) instanceof String value ? value : defaultValue;
    }

    public Integer getInt(String key, Integer defaultValue) {
        return data.opt(key) instanceof Integer value ? value : defaultValue;
    }

    public JSObject getObject(String key) {
        return data.opt(key) instanceof JSONObject value ? new JSObject(value) : null;
    }

    public void resolve() { resolve(new JSObject()); }

    /**
     * Only records the result, unlike Capacitor, which sends it back to the WebView's JavaScript.
     */
    public void resolve(JSObject result) { resolved = result; }

    public void reject(String message) { reject(message, null); }

    public void reject(String message, Exception error) {
        rejectMessage = message;
        rejectError = error;
    }
}
