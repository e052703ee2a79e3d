// Stand-in for kotlinx.coroutines' ChildHandleNode: a child job's link to its parent.
package unnamed;

public final class ChildHandleNode extends JobNode implements ChildHandle {
    public ChildHandleNode(JobSupport parent) {
        super(parent);
    }
}
