/* Encodes a slash-separated path so that encoded paths sort segment by segment. */
package app;

public class PathCodec {
    // Each segment ends with char 1, which sorts before any character a segment holds.
    public static String encode(String path) {
        return path.replace('/', '\u0001') + '\u0001';
    }
}
