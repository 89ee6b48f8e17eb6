/*
 * Makes a component from the other components of its container.
 */
package factory;

import core.DependencyContainer;

public interface InstanceFactory {
    Object create(DependencyContainer container);
}
