// Stand-in for the outlined data-class hash step over a boolean field: (boolean hash + running hash) * factor.
package unnamed;

public final class BooleanHashing {
    private BooleanHashing() {
    }

    public static int combine(int hash, int factor, boolean value) {
        return (Boolean.hashCode(value) + hash) * factor;
    }
}
