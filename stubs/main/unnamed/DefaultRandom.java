// Stand-in for kotlin.random's Random.Default: hands each draw to the platform generator RandomBase.IMPL.
package unnamed;

public final class DefaultRandom extends RandomBase {
    @Override
    public int nextBits(int bitCount) {
        return RandomBase.IMPL.nextBits(bitCount);
    }

    @Override
    public int nextInt() {
        return RandomBase.IMPL.nextInt();
    }

    @Override
    public int nextInt(int until) {
        return RandomBase.IMPL.nextInt(until);
    }

    @Override
    public long nextLongBits() {
        return RandomBase.IMPL.nextLongBits();
    }
}
