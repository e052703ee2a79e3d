// Stand-in for kotlin.random's FallbackThreadLocalRandom: a java.util.Random for each thread.
package unnamed;

import java.util.Random;

public final class FallbackThreadLocalRandom extends AbstractPlatformRandom {
    private final ThreadLocal<Random> random = ThreadLocal.withInitial(Random::new);

    @Override
    protected Random getImpl() {
        return random.get();
    }
}
