// Stand-in for the state that SuspendWrapper keeps across a suspension.
package unnamed;

public interface SuspendedState {
}
