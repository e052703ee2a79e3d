// Stand-in for the event type that EventForwarder's other kinds forward.
package unnamed;

public interface vv1 {
}
