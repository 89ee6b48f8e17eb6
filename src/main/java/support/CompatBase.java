/*
 * Base of the leak-cleaner probe result, and maps font files.
 */
package support;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class CompatBase {
    // Maps the file read-only; null when it cannot be opened.
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        // For file: and content: Uris the stream is a FileInputStream.
        try (FileInputStream in = (FileInputStream) context.getContentResolver().openInputStream(uri)) {
            FileChannel channel = in.getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException e) {
            return null;
        }
    }
}
