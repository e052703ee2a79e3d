// Stand-in for Kotlin's require failure as vp1 names it.
package unnamed;

public final class vp1 {
    public static void d(String message) {
        throw new IllegalArgumentException(message);
    }
}
