/*
 * The parts a Firestore client is built with: here its in-memory document store.
 */
package client;

import java.util.HashMap;
import java.util.Map;
import m4.h_2;
import m4.k_2;

public class ComponentBundle {
    public final Map<h_2, k_2> store = new HashMap<>();
}
