// Stand-in for Firebase's ComponentFactory as JsonMessageCodec implements it: makes a dispatcher from the container.
package unnamed;

public interface ComponentFactory {
    Object createDispatcher(ComponentLookup container);
}
