/*
 * Says where the emoji font is.
 */
package config;

import java.io.File;

public final class FontConfig {
    public final File file;

    public FontConfig(File file) {
        this.file = file;
    }
}
