// Stand-in for Firebase datatransport's SynchronizationException: the critical section could not run.
package unnamed;

public class RequestFailedException extends RuntimeException {
}
