/*
 * A function of one value.
 */
package util;

public interface Transform {
    Object apply(Object input);
}
