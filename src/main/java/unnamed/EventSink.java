/*
 * Encoder that also reports its current state and accepts dispatched events.
 */
package unnamed;

public interface EventSink extends DataEncoder, StructureEncoder
{
    SinkState currentState();

    void dispatch(SinkEvent event);
}
