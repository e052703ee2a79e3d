// Stand-in for the one-argument callback type of EventCallbacks' fields.
package unnamed;

public interface EventCallback extends Mapper {
}
