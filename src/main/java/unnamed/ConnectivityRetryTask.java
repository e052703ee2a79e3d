/*
 * Retries a request according to connectivity. It first enqueues a QueueAction for the holder's
 * pending queue. If the active network reports connected, it dispatches the request at once;
 * otherwise it enqueues a RetryAction to try later. A RequestFailedException reschedules the
 * request with the attempt count plus one. The completion runnable runs from finally, so it runs
 * whether the run succeeds or fails.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

public final class ConnectivityRetryTask implements Runnable {
    public final RetryHolder holder;
    public final RetryRequest request;
    public final int attempt;
    public final Runnable completion;

    public ConnectivityRetryTask(RetryHolder holder, RetryRequest request, int attempt, Runnable completion) {
        this.holder = holder;
        this.request = request;
        this.attempt = attempt;
        this.completion = completion;
    }

    @Override
    public final void run() {
        RetryHolder retryHolder = this.holder;
        RetryRequest retryRequest = this.request;
        int nextAttempt = this.attempt;
        Runnable retryAction = this.completion;
        TaskQueue queue = (TaskQueue) retryHolder.queue;
        try {
            TaskQueue pending = (TaskQueue) retryHolder.pending;
            // Fails fast if the holder has no pending queue, before anything is enqueued.
            Objects.requireNonNull(pending);
            queue.enqueue(new QueueAction(pending, 1));
            // A null NetworkInfo counts as offline, the same as one that exists but is not
            // connected.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) ((Context) retryHolder.context).getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                retryHolder.dispatch(retryRequest, nextAttempt);
            } else {
                queue.enqueue(new RetryAction(nextAttempt, retryHolder, retryRequest));
            }
        } catch (RequestFailedException e) {
            ((RetryScheduler) retryHolder.taskHolder).scheduleRetry(retryRequest, nextAttempt + 1, false);
        } finally {
            retryAction.run();
        }
    }
}
