// Stand-in for the sealed base of the backend events that SerializerFactory's id 1 serializes.
package unnamed;

public abstract class BackendEvent {
}
