// Stand-in for the key-data message that KeyMessage holds; its default instance stands for an unset key.
package unnamed;

public final class KeyData {
    private static final KeyData DEFAULT_INSTANCE = new KeyData();

    public static KeyData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
