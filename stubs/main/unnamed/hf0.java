// Stand-in for kotlin.random's FallbackThreadLocalRandom: a java.util.Random for each thread.
package unnamed;

import java.util.Random;

public final class hf0 extends c0 {
    private final ThreadLocal<Random> random = ThreadLocal.withInitial(Random::new);

    @Override
    protected Random a() {
        return random.get();
    }
}
