// Stand-in for the purchases error that LibraryCallDispatcher's kind 27 logs.
package unnamed;

public interface ServiceError {
}
