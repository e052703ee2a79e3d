// Stand-in for Firebase datatransport's Uploader: its guard, event store, context and scheduler, and the upload itself.
package unnamed;

public abstract class RetryHolder {
    /** The TaskQueue guard. */
    public Object queue;
    /** The TaskQueue event store. */
    public Object pending;
    public Object context;
    /** The RetryScheduler. */
    public Object taskHolder;

    /** Sends the pending events of the request; attempt counts from 1. */
    public abstract void dispatch(RetryRequest request, int attempt);
}
