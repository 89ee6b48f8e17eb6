/* When an index was last backfilled (sequence number) and up to where. */
package model;

public record IndexState(long sequenceNumber, Offset offset) {
}
