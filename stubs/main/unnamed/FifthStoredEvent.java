// Stand-in for the fifth subclass of BackendStoredEvent.
package unnamed;

public final class FifthStoredEvent extends BackendStoredEvent {
}
