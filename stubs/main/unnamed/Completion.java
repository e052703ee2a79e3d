// Stand-in for the completion of a Flutter plugin call that waits on a Firebase task: the channel result.
package unnamed;

public final class Completion {
    /** The pending channel call's result. */
    public MethodChannelResult result;

    /** Answers the call with the failure. */
    public void fail(Exception exception) {
        result.error("error", exception.getMessage(), null);
    }
}
