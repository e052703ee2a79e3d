// Stand-in for kotlinx.coroutines' DispatchException: a is the failure it carries.
package unnamed;

public final class l80 extends Exception {
    public final Throwable a;

    public l80(Throwable cause) {
        super(cause);
        this.a = cause;
    }
}
