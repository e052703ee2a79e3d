// Stand-in for the DataStore update actor: the channel of its pending updates.
package unnamed;

public final class QueueOwner {
    /** The MessageQueue. */
    public final Object queue;

    public QueueOwner(Object queue) {
        this.queue = queue;
    }
}
