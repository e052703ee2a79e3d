// Stand-in for kotlinx.coroutines' Waiter: told which cell to clear when it is cancelled.
package unnamed;

public interface Waiter {
    void invokeOnCancellation(Segment segment, int index);
}
