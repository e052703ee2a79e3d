// Stand-in for the library's lifecycle observer of a target on its host (kind 0).
package unnamed;

public final class LifecycleObserverAdapter {
    public final int kind;
    public final LifecycleTarget target;
    public final LifecycleHost host;

    public LifecycleObserverAdapter(int kind, LifecycleTarget target, LifecycleHost host) {
        this.kind = kind;
        this.target = target;
        this.host = host;
    }
}
