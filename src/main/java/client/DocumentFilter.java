/*
 * Decides whether one document matches.
 */
package client;

import model.StoredDocument;

public interface DocumentFilter {
    boolean matches(StoredDocument document);
}
