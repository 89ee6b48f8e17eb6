/*
 * Target of p_2's default case, which only checks it is there.
 */
package internal;

public final class NoOpTarget {
}
