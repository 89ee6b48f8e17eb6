/* A point in time: seconds and nanoseconds since the epoch. */
package model;

public record Timestamp(long seconds, int nanos) {
}
