// Stand-in for kotlinx.coroutines' Job: the type of a coroutine's parent.
package unnamed;

public interface Job {
}
