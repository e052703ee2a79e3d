// Stand-in for the outlined throw of an IllegalStateException.
package unnamed;

public final class ErrorHelpers {
    private ErrorHelpers() {
    }

    public static void reportIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
