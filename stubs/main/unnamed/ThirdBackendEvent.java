// Stand-in for the third subclass of BackendEvent.
package unnamed;

public final class ThirdBackendEvent extends BackendEvent {
}
