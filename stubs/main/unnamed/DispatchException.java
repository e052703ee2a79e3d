// Stand-in for kotlinx.coroutines' DispatchException: the failure it carries.
package unnamed;

public final class DispatchException extends Exception {
    public final Throwable cause;

    public DispatchException(Throwable cause) {
        super(cause);
        this.cause = cause;
    }
}
