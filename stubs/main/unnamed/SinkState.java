// Stand-in for the state that an EventSink reports.
package unnamed;

public interface SinkState {
}
