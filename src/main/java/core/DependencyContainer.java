/*
 * The components registered for an app, looked up by class or by key.
 */
package core;

import deferred.LazyProvider;
import factory.Key;

public interface DependencyContainer {
    Object get(Class type);

    LazyProvider setOfProvider(Key key);

    LazyProvider getProvider(Class type);

    Object getQualified(Key key);
}
