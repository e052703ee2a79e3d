// Stand-in for a library callable whose result completes a task.
package unnamed;

public interface ResultProducer {
    Object produce() throws Exception;
}
