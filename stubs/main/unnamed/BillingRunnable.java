// Stand-in for RevenueCat's BillingWrapper lambda that restarts a connection still connecting after its time.
package unnamed;

public final class BillingRunnable implements Runnable {
    public final BillingWrapper wrapper;
    public final BillingConnection connection;
    public final long attempt;
    public final int kind;

    public BillingRunnable(BillingWrapper wrapper, BillingConnection connection, long attempt, int kind) {
        this.wrapper = wrapper;
        this.connection = connection;
        this.attempt = attempt;
        this.kind = kind;
    }

    @Override
    public void run() {
        wrapper.restartConnection(connection, attempt);
    }
}
