// Stand-in for the library object that starts observing a lifecycle.
package unnamed;

public interface LifecycleTarget {
}
