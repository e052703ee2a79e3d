// Stand-in for a library error logger: a message and an optional cause.
package unnamed;

public interface ErrorLogger {
    void logError(String error, Throwable throwable);
}
