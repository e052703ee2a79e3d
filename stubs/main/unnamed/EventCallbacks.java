// Stand-in for the callbacks EventForwarder hands events to: b takes d20 events, c takes vv1 events.
package unnamed;

public final class EventCallbacks {
    public EventCallback b;
    public EventCallback c;
}
