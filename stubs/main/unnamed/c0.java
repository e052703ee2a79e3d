// Stand-in for kotlin.random's AbstractPlatformRandom: draws from a java.util.Random.
package unnamed;

import java.util.Random;

public abstract class c0 extends RandomBase {
    protected abstract Random a();

    /** The upper bitCount bits of a random int (0 when bitCount is 0). */
    @Override
    public int nextBits(int bitCount) {
        return (a().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }

    @Override
    public int nextInt() {
        return a().nextInt();
    }

    @Override
    public int nextInt(int until) {
        return a().nextInt(until);
    }

    @Override
    public long nextLongBits() {
        return a().nextLong();
    }
}
