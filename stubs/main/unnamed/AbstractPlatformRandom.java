// Stand-in for kotlin.random's AbstractPlatformRandom: draws from a java.util.Random.
package unnamed;

import java.util.Random;

public abstract class AbstractPlatformRandom extends RandomBase {
    protected abstract Random getImpl();

    /** The upper bitCount bits of a random int (0 when bitCount is 0). */
    @Override
    public int nextBits(int bitCount) {
        return (getImpl().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }

    @Override
    public int nextInt() {
        return getImpl().nextInt();
    }

    @Override
    public int nextInt(int until) {
        return getImpl().nextInt(until);
    }

    @Override
    public long nextLongBits() {
        return getImpl().nextLong();
    }
}
