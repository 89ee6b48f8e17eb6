/*
 * Loads an emoji font: a_3 the context, c where the font is, h the callback told of the result
 * (read under lock d).
 */
package androidx.emoji2.text;

import android.content.Context;
import android.net.Uri;

import compat.FontResult;
import config.FontConfig;
import shared.Support;

public final class u {
    public final Context a_3;
    public final FontConfig c;
    public final Object d = new Object();
    public Support h;

    public u(Context context, FontConfig config) {
        this.a_3 = context;
        this.c = config;
    }

    // Status 0 when the font file can be opened, 1 otherwise.
    public FontResult c() {
        return new FontResult(c.file.canRead() ? 0 : 1, Uri.fromFile(c.file));
    }

    public void b() {
        synchronized (d) {
            h = null;
        }
    }
}
