// Stand-in for the holder that ContinuationWithSource keeps across a suspension.
package unnamed;

public interface StateHolder {
}
