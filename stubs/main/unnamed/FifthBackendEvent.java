// Stand-in for the fifth subclass of BackendEvent.
package unnamed;

public final class FifthBackendEvent extends BackendEvent {
}
