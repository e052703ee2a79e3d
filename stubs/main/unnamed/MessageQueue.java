// Stand-in for kotlinx.coroutines' BufferedChannel as the decompiled code reaches into it: its counters and receive segment, and the cell steps.
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class MessageQueue {
    public static final AtomicLongFieldUpdater<MessageQueue> RECEIVE_INDEX =
            AtomicLongFieldUpdater.newUpdater(MessageQueue.class, "receivers");
    /** Low 60 bits: the send counter; above them, the close status. */
    public static final AtomicLongFieldUpdater<MessageQueue> SEND_STATE =
            AtomicLongFieldUpdater.newUpdater(MessageQueue.class, "sendersAndCloseStatus");
    public static final AtomicReferenceFieldUpdater<MessageQueue, Segment> RECEIVE_SEGMENT =
            AtomicReferenceFieldUpdater.newUpdater(MessageQueue.class, Segment.class, "receiveSegment");

    protected volatile long receivers;
    protected volatile long sendersAndCloseStatus;
    protected volatile Segment receiveSegment;

    public abstract void closeWith(Throwable cause, boolean cancel);

    public abstract boolean isClosed(long sendersAndCloseStatus, boolean forReceive);

    public abstract Throwable closeCause();

    /** The segment with that id at or after start; none when it was removed. */
    public abstract Segment findSegment(long id, Segment start);

    /** The cell's element, or SUSPEND, SUSPEND_NO_WAITER or FAILED. */
    public abstract Object updateCellOnReceive(Segment segment, int index, long receiveIndex, Object waiter);

    public abstract void onCellReceived(long receiveIndex);

    public abstract long bufferEndCounter();
}
