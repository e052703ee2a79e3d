// Stand-in for kotlinx.coroutines' ChannelResult.Closed: the channel's close cause.
package unnamed;

public final class ClosedResult extends FailedResult {
    public final Throwable cause;

    public ClosedResult(Throwable cause) {
        this.cause = cause;
    }
}
