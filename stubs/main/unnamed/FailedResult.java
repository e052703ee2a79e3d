// Stand-in for kotlinx.coroutines' ChannelResult.Failed: nothing was taken.
package unnamed;

public class FailedResult {
}
