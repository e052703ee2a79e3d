// Stand-in for the library exception that WrappedMessageException extends: a message and a cause.
package unnamed;

public class BaseException extends Exception {
    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
