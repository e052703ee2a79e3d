// Stand-in for RevenueCat's BillingWrapper: its client, the requests waiting for a connection, and when the connection began.
package unnamed;

import android.os.Handler;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public abstract class BillingWrapper {
    /** Pairs of (error callback, request) waiting for the connection. */
    public final List<Pair> pendingRequests;
    public final Handler handler;
    /** Current time in milliseconds. */
    public final Function0<Long> clock;
    public final AtomicLong attemptCounter = new AtomicLong();
    public volatile BillingConnection billingClient;
    /** Client that was replaced and is being ended. */
    public volatile BillingConnection previousClient;
    public volatile Long connectionStartedAt;

    protected BillingWrapper(List<Pair> pendingRequests, Handler handler, Function0<Long> clock) {
        this.pendingRequests = pendingRequests;
        this.handler = handler;
        this.clock = clock;
    }

    /** Ends a connection that is still connecting and starts it again, unless a newer attempt began. */
    public abstract void restartConnection(BillingConnection connection, long attempt);
}
