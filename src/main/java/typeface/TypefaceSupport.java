/*
 * Builds a Typeface from fetched fonts.
 */
package typeface;

import android.content.Context;
import android.graphics.Typeface;

import compat.FontResult;

public final class TypefaceSupport {
    public static final TypefaceSupport impl = new TypefaceSupport();

    // The first font found, in the given style; null when none was found.
    public Typeface createFromFontInfo(Context context, FontResult[] fonts, int style) {
        for (FontResult font : fonts) {
            if (font.statusCode == 0) {
                return Typeface.create(Typeface.createFromFile(font.source.getPath()), style);
            }
        }
        return null;
    }
}
