// Stand-in for kotlinx.coroutines' ChannelResult failure value.
package unnamed;

public final class Util {
    public static final Object failedResult = new FailedResult();

    private Util() {
    }
}
