// Stand-in for kotlin.random's PlatformThreadLocalRandom: the JDK's ThreadLocalRandom.
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class fo1 extends c0 {
    @Override
    protected Random a() {
        return ThreadLocalRandom.current();
    }
}
