// Stand-in for Firebase datatransport's SynchronizationGuard and the event store behind it: runs an action under the guard, and cleans up old events.
package unnamed;

public interface TaskQueue {
    void enqueue(Runnable action);

    void cleanUp();
}
