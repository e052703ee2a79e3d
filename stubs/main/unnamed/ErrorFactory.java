// Stand-in for the library helper that turns a failure message into an error.
package unnamed;

public final class ErrorFactory {
    private ErrorFactory() {
    }

    public static Exception fromMessage(String message) {
        return new Exception(message);
    }
}
