// Stand-in for the metadata message that ImageOptions holds; v() is its default instance.
package unnamed;

public final class kx3 {
    private static final kx3 DEFAULT_INSTANCE = new kx3();

    public static kx3 v() {
        return DEFAULT_INSTANCE;
    }
}
