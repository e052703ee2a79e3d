// Stand-in for the Uploader's critical-section lambdas; kind 1 cleans up the event store.
package unnamed;

public final class QueueAction implements Runnable {
    public final TaskQueue store;
    public final int kind;

    public QueueAction(TaskQueue store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public void run() {
        store.cleanUp();
    }
}
