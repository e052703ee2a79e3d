// Stand-in for the encoding message that ImageOptions holds; v() is its default instance.
package unnamed;

public final class vx3 {
    private static final vx3 DEFAULT_INSTANCE = new vx3();

    public static vx3 v() {
        return DEFAULT_INSTANCE;
    }
}
