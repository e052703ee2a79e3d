// Stand-in for the fourth subclass of BackendEvent.
package unnamed;

public final class FourthBackendEvent extends BackendEvent {
}
