// Stand-in for Play Billing's client as RevenueCat's BillingWrapper checks it: its state under its lock (1 connecting, 3 closed).
package unnamed;

public class BillingConnection {
    public final Object lock = new Object();
    public int state;

    public boolean isReleased() {
        synchronized (lock) {
            return state == 3;
        }
    }
}
