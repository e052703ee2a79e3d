// Stand-in for kotlinx.coroutines' BufferedChannel constants: the cell markers and the segment size.
package unnamed;

public final class ChannelConstants {
    public static final int SEGMENT_SIZE = 32;
    public static final Marker INTERRUPTED = new Marker("INTERRUPTED_RCV");
    public static final Marker SUSPEND = new Marker("SUSPEND");
    public static final Marker SUSPEND_NO_WAITER = new Marker("SUSPEND_NO_WAITER");
    public static final Marker FAILED = new Marker("FAILED");

    private ChannelConstants() {
    }
}
