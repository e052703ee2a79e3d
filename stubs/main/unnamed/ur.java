// Stand-in for kotlinx.coroutines' ChildHandleNode: a child job's link to its parent, h().
package unnamed;

public final class ur extends xz0 implements tr {
    public ur(g01 parent) {
        super(parent);
    }
}
