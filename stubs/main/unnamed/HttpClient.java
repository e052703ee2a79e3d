// Stand-in for RevenueCat's backend: calls queued on its dispatcher, callbacks kept by cache key (guarded by itself).
package unnamed;

import kotlin.Pair;

public abstract class HttpClient {
    /** The dispatcher that runs the calls. */
    public final Object queue;
    /** Delay before a call runs, in milliseconds. */
    public final long timeout;

    protected HttpClient(Object queue, long timeout) {
        this.queue = queue;
        this.timeout = timeout;
    }

    /** Queues the call unless one with the same cache key waits; its (success, error) callbacks join either way. */
    public abstract void enqueue(Object queue, PostRequest request, long delay, String cacheKey, Pair callbacks, RequestScope scope);
}
