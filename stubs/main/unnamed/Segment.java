// Stand-in for kotlinx.coroutines' ChannelSegment: SEGMENT_SIZE cells of a channel, numbered by id.
package unnamed;

public abstract class Segment {
    public final long id;

    protected Segment(long id) {
        this.id = id;
    }

    public abstract void onCellProcessed();

    /** Drops the link to the segments before this one. */
    public abstract void cleanPrev();
}
