/* Holds menu providers; dropping one invalidates the menu. */
package providers;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a mutable list of providers. remove drops a provider and then always runs the invalidate
 * callback, even when the provider was not in the list.
 */
public final class ProviderHost {
    public final List<Provider> providers = new ArrayList<>();
    private final Runnable invalidateMenu;

    public ProviderHost(Runnable invalidateMenu) {
        this.invalidateMenu = invalidateMenu;
    }

    public void remove(Provider provider) {
        providers.remove(provider);
        invalidateMenu.run();
    }
}
