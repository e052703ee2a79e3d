// Stand-in for an event dispatched to an EventSink.
package unnamed;

public interface SinkEvent {
}
