// Stand-in for the polymorphic base whose four subclasses LibraryCallDispatcher's kind 0 registers.
package unnamed;

public abstract class DiscriminatedPayload {
}
