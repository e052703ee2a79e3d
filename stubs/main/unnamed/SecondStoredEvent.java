// Stand-in for the second subclass of BackendStoredEvent.
package unnamed;

public final class SecondStoredEvent extends BackendStoredEvent {
}
