// Stand-in for the fourth subclass of BackendStoredEvent.
package unnamed;

public final class FourthStoredEvent extends BackendStoredEvent {
}
