// Stand-in for the outlined string concatenation that puts a number after a text.
package unnamed;

public final class StringHelpers {
    private StringHelpers() {
    }

    public static String concat(int value, String text) {
        return text + value;
    }
}
