// Stand-in for the sixth subclass of BackendStoredEvent.
package unnamed;

public final class SixthStoredEvent extends BackendStoredEvent {
}
