// Stand-in for a library receiver of a value.
package unnamed;

public interface ValueReceiver {
    void receive(Object value);
}
