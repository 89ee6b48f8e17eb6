/*
 * Finds the emoji metadata (the 'Emji' data, or the older 'emji', of the 'meta' table) in an OpenType font.
 */
package parsing;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

public final class MetadataParser {
    private static final int META = 0x6d657461;
    private static final int EMJI = 0x456d6a69;
    private static final int EMJI_OLD = 0x656d6a69;

    public static ByteBuffer parse(MappedByteBuffer font) throws IOException {
        int tables = font.getShort(4) & 0xffff;
        // Table records (tag, checksum, offset, length) follow the 12-byte header.
        for (int i = 0; i < tables; i++) {
            int record = 12 + 16 * i;
            if (font.getInt(record) == META) {
                int meta = font.getInt(record + 8);
                // meta: version, flags, reserved, map count, then maps of (tag, offset, length).
                for (int j = 0; j < font.getInt(meta + 12); j++) {
                    int map = meta + 16 + 12 * j;
                    int tag = font.getInt(map);
                    if (tag == EMJI || tag == EMJI_OLD) {
                        return font.slice(meta + font.getInt(map + 4), font.getInt(map + 8));
                    }
                }
            }
        }
        throw new IOException("No emoji metadata in the font");
    }
}
