/* Supplies a component's saved state. */
package savedstate;

import android.os.Bundle;

public interface StateProvider {
    Bundle saveState();
}
