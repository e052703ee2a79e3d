// Stand-in for the kotlin/kotlinx failures gb2 names: i is a coroutine resumed after completing, b a field index no serializer knows.
package unnamed;

public final class gb2 {
    public static void i(String message) {
        throw new IllegalStateException(message);
    }

    public static void b(int index) {
        throw new IllegalArgumentException("An unknown field for index " + index);
    }
}
