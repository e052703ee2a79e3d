// Stand-in for the state object that LibraryCallDispatcher's kind 4 makes for a key.
package unnamed;

public final class KeyedState {
}
