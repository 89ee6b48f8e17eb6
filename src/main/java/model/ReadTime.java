/* When a document was read from the server; the database keeps it in nanoseconds. */
package model;

public record ReadTime(Timestamp timestamp) {
    public static ReadTime ofNanos(long nanos) {
        return new ReadTime(new Timestamp(nanos / 1_000_000_000L, (int) (nanos % 1_000_000_000L)));
    }

    public long toNanos() {
        return timestamp.seconds() * 1_000_000_000L + timestamp.nanos();
    }
}
