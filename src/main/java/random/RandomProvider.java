/* Provides the current thread's Random. */
package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class RandomProvider {
    public Random current() {
        return ThreadLocalRandom.current();
    }
}
