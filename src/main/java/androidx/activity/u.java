/*
 * Static wrappers around platform calls: typed flag objects for package queries, a cast to
 * OnBackInvokedCallback, typed parcelable lookups from credential Intent extras and a Bundle, and
 * back-callback registration. The class-typed getParcelableExtra and getParcelable overloads, the
 * flag types and OnBackInvokedDispatcher need API 33 or later, so callers must gate these methods
 * on the SDK version.
 */
package androidx.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class u {
    /**
     * Each method wraps a fixed raw value in the typed flags object that the API 33 query
     * overloads take instead of an int.
     */
    public static PackageManager.ApplicationInfoFlags c() {
        return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
    }

    public static PackageManager.PackageInfoFlags d() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static OnBackInvokedCallback g(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    /**
     * Each lookup returns null when the extra is absent or is not an instance of cls, so callers
     * must handle null.
     */
    public static Object p(Intent intent, Class cls) {
        return intent.getParcelableExtra("android.service.credentials.extra.BEGIN_GET_CREDENTIAL_RESPONSE", cls);
    }

    public static Object q(Intent intent, Class cls) {
        return intent.getParcelableExtra("android.service.credentials.extra.CREATE_CREDENTIAL_EXCEPTION", cls);
    }

    public static Object k(Intent intent, Class cls) {
        return intent.getParcelableExtra("android.service.credentials.extra.CREATE_CREDENTIAL_RESPONSE", cls);
    }

    public static Object r(Intent intent, Class cls) {
        return intent.getParcelableExtra("android.service.credentials.extra.GET_CREDENTIAL_EXCEPTION", cls);
    }

    public static Object o(Intent intent, Class cls) {
        return intent.getParcelableExtra("android.service.credentials.extra.GET_CREDENTIAL_RESPONSE", cls);
    }

    public static Object l(Bundle bundle) {
        return bundle.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri.class);
    }

    /**
     * Registers at the overlay priority rather than the default. Unregistering needs this
     * same callback instance.
     */
    public static void n(OnBackInvokedDispatcher dispatcher, c0_2 callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }
}
