// Stand-in for the dispatcher DispatchingFactory's default kind hands out.
package unnamed;

public enum NoOpDispatcher {
    INSTANCE
}
