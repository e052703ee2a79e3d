// Stand-in for the sealed base of the stored backend events that SerializerFactory's id 7 serializes.
package unnamed;

public abstract class BackendStoredEvent {
}
