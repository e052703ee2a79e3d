// Stand-in for Firebase's LibraryVersion: the components DispatchingFactory's kind 15 collects.
package unnamed;

public interface Dependency {
}
