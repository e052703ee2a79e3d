// Stand-in for the event type that EventForwarder's kind 0 forwards.
package unnamed;

public interface d20 {
}
