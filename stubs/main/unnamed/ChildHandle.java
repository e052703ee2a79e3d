// Stand-in for kotlinx.coroutines' ChildHandle: what a job's parent-handle slot holds.
package unnamed;

public interface ChildHandle {
}
