// Stand-in for Capacitor's JSObject: a JSON object whose puts throw no checked exception.
package com.getcapacitor;

import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

public class JSObject extends JSONObject {
    public JSObject() {
    }

    // A shallow copy of `source`
    public JSObject(JSONObject source) {
        for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
            String key = keys.next();
            put(key, source.opt(key));
        }
    }

    @Override
    public JSObject put(String name, Object value) {
        try {
            super.put(name, value);
            return this;
        } catch (JSONException error) {
            // Rethrows where Capacitor's JSObject swallows the JSONException and returns itself.
            throw new IllegalArgumentException(error);
        }
    }

    @Override
    public JSObject put(String name, boolean value) { return put(name, (Object) value); }

    @Override
    public JSObject put(String name, int value) { return put(name, (Object) value); }

    @Override
    public JSObject put(String name, long value) { return put(name, (Object) value); }
}
