/*
 * One fetched font: its status (0 = found) and where it is.
 */
package compat;

import android.net.Uri;

public final class FontResult {
    public final int statusCode;
    public final Uri source;

    public FontResult(int statusCode, Uri source) {
        this.statusCode = statusCode;
        this.source = source;
    }
}
