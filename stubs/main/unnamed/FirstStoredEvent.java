// Stand-in for the first subclass of BackendStoredEvent.
package unnamed;

public final class FirstStoredEvent extends BackendStoredEvent {
}
