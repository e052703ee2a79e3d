// Stand-in for the scope that SuspendWrapper keeps across a suspension.
package unnamed;

public interface SuspendedScope {
}
