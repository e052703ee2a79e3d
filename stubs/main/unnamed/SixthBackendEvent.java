// Stand-in for the sixth subclass of BackendEvent.
package unnamed;

public final class SixthBackendEvent extends BackendEvent {
}
