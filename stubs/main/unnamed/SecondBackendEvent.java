// Stand-in for the second subclass of BackendEvent.
package unnamed;

public final class SecondBackendEvent extends BackendEvent {
}
