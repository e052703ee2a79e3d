// Stand-in for the kotlin/kotlinx failures gb2 names: i is a coroutine resumed after completing.
package unnamed;

public final class gb2 {
    public static void i(String message) {
        throw new IllegalStateException(message);
    }
}
