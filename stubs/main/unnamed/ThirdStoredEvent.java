// Stand-in for the third subclass of BackendStoredEvent.
package unnamed;

public final class ThirdStoredEvent extends BackendStoredEvent {
}
