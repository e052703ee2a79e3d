// Stand-in for a library callback that gets a result.
package unnamed;

public interface ResultCallback {
    void deliver(Object result);
}
