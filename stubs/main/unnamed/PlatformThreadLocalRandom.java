// Stand-in for kotlin.random's PlatformThreadLocalRandom: the JDK's ThreadLocalRandom.
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class PlatformThreadLocalRandom extends AbstractPlatformRandom {
    @Override
    protected Random getImpl() {
        return ThreadLocalRandom.current();
    }
}
