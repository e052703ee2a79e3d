// Stand-in for DataStore's pending update message: its acknowledgement, failed when the scope ends first.
package unnamed;

public final class PendingUpdate {
    public final Ack ack;

    public PendingUpdate(Ack ack) {
        this.ack = ack;
    }

    /** kotlinx.coroutines' CompletableDeferred as far as it is failed here. */
    public interface Ack {
        void fail(Throwable cause);
    }
}
