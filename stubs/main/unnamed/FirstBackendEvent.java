// Stand-in for the first subclass of BackendEvent.
package unnamed;

public final class FirstBackendEvent extends BackendEvent {
}
