// Stand-in for Firebase's Provider: hands out a component.
package unnamed;

public interface ValueProvider {
    Object get();
}
