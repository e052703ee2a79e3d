// Stand-in for the collection DispatchingFactory's kind 3 makes.
package unnamed;

public final class ConcurrentSet {
    public ConcurrentSet(boolean flag) {
    }
}
