/*
 * Error helpers.
 */
package engine;

import java.util.Iterator;

public class Errors {
    // The error for an element that nothing can handle: names the iterator's next element.
    public static IllegalStateException fromIterator(Iterator iterator) {
        return new IllegalStateException("Unhandled: " + iterator.next());
    }
}
