/*
 * Picks the documents of a list that match.
 */
package engine;

import java.util.List;

public interface DocumentMatcher {
    List findMatches(List documents);
}
