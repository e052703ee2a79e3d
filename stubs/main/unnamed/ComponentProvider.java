// Stand-in for Firebase's ComponentFactory: makes a component from the container it may look others up in.
package unnamed;

public interface ComponentProvider {
    Object provideComponent(ComponentContainer container);
}
