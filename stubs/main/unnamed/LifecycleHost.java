// Stand-in for AndroidX's LifecycleOwner: its lifecycle takes observers.
package unnamed;

public interface LifecycleHost {
    Lifecycle getLifecycle();

    /** AndroidX's Lifecycle as far as observers are added. */
    interface Lifecycle {
        void addObserver(Object observer);
    }
}
