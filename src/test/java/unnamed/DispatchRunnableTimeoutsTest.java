/*
 * Drives DispatchRunnable against two kinds of target: store product and user data requests kept
 * by RequestId, and a BillingWrapper holding pending requests and a billing connection. Running
 * the runnable fails a request that is still pending through its error mapper, which the test
 * turns into "code: message" lines. In the billing case a clock lambda and the main looper's
 * shadow decide when the restart of a still-connecting connection fires.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.amazon.device.iap.model.RequestId;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTimeoutsTest {
    private final List<String> errors = new ArrayList<>();
    /**
     * Each error is flattened to "code: message" so whole sequences can be compared.
     */
    private final Mapper<PurchaseError, Object> onError = error -> errors.add(error.code + ": " + error.message);

    @Test
    public void amazonRequestsStillPendingFailOnce() {
        RequestId products = new RequestId();
        ProductDataRequests productRequests = new ProductDataRequests();
        productRequests.pending.put(products, new ProductDataRequest(Arrays.asList("gold", "silver"), onError));
        RequestId user = new RequestId();
        UserDataRequests userRequests = new UserDataRequests();
        userRequests.pending.put(user, new UserDataRequest(onError));

        // Each runnable runs twice; only one error per request is expected, and both pending maps
        // end empty.
        for (int i = 0; i < 2; i++) {
            new DispatchRunnable(25, productRequests, products).run();
            new DispatchRunnable(29, userRequests, user).run();
        }
        assertEquals(Arrays.asList(
                "UnknownError: Timeout error trying to get Amazon product data for SKUs: [gold, silver]."
                        + " Please check that the SKUs are correct.",
                "UnknownError: Timeout error trying to get Amazon user data."), errors);
        assertTrue(productRequests.pending.isEmpty() && userRequests.pending.isEmpty());
    }

    /** A request still waiting fails; a connection still connecting restarts 10 s after it began. */
    @Test
    public void billingRequestTimesOutAndTheConnectionRestartsLater() {
        List<String> restarts = new ArrayList<>();
        // The clock reads 50,000 ms and the connection began at 46,000 ms, so 4,000 ms of the 10 s
        // have passed and the restart is due 6,000 ms later.
        long[] now = {50_000};
        Pair request = new Pair(onError, "query");
        BillingWrapper wrapper = new BillingWrapper(new ArrayList<>(Arrays.asList(request)),
                new Handler(Looper.getMainLooper()), () -> now[0]) {
            @Override
            public void restartConnection(BillingConnection connection, long attempt) {
                restarts.add(connection.state + " " + attempt);
            }
        };
        wrapper.billingClient = new BillingConnection();
        wrapper.billingClient.state = 1;
        wrapper.connectionStartedAt = 46_000L;
        wrapper.attemptCounter.set(3);

        new DispatchRunnable(6, wrapper, request).run();
        // The second run adds no error, since the request is no longer pending.
        new DispatchRunnable(6, wrapper, request).run();
        assertEquals(Arrays.asList("StoreProblemError: Timed out waiting for the billing service to connect."), errors);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5_999));
        assertTrue(restarts.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // The restart receives the connection still in state 1 and the attempt counter value 3.
        assertEquals(Arrays.asList("1 3"), restarts);

        wrapper.pendingRequests.add(request);
        // In state 2 the connection is not treated as connecting, so the request fails but no
        // further restart comes even after 20 s.
        wrapper.billingClient.state = 2;
        new DispatchRunnable(6, wrapper, request).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(1, restarts.size());
        assertEquals(2, errors.size());
    }
}
