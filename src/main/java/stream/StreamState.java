/*
 * States of a stream once open.
 */
package stream;

public enum StreamState {
    Open,
    Healthy
}
