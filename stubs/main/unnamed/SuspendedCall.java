// Stand-in for kotlinx.coroutines' CancellableContinuation: resumes at once on the given dispatcher.
package unnamed;

public interface SuspendedCall {
    void resumeOn(TaskDispatcher dispatcher, Object value);
}
