/* A collection or document path as its segments; path is the slash-separated form. */
package model;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a path both as its segment list and as the slash-joined text, which is built once in the
 * constructor. Ordering, equality and hashing use only that text, so two paths with the same text
 * are equal whatever lists back them. append builds a new list, and parent takes a subList view of
 * this path's list.
 */
public final class Path implements Comparable<Path> {
    public final List<String> segments;
    public final String path;

    public Path(List<String> segments) {
        this.segments = segments;
        this.path = String.join("/", segments);
    }

    public static Path of(String path) {
        // String.split drops trailing empty strings, so "a/b/c" gives [a, b, c] and "a/b/" gives
        // [a, b].
        return new Path(List.of(path.split("/")));
    }

    public Path append(String segment) {
        ArrayList<String> longer = new ArrayList<>(segments);
        longer.add(segment);
        return new Path(longer);
    }

    public Path parent() {
        // A one-segment path gives an empty parent with text "". An empty path throws, because
        // subList gets an end of -1.
        return new Path(segments.subList(0, segments.size() - 1));
    }

    public String last() {
        return segments.get(segments.size() - 1);
    }

    public int compareTo(Path other) {
        // The comparison is character by character on the joined text, so "a/b" sorts before "ab"
        // because '/' sorts before letters.
        return path.compareTo(other.path);
    }

    public boolean equals(Object other) {
        return other instanceof Path && ((Path) other).path.equals(path);
    }

    public int hashCode() {
        return path.hashCode();
    }

    public String toString() {
        return path;
    }
}
