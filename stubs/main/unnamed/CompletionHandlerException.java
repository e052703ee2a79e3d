// Stand-in for kotlinx.coroutines' CompletionHandlerException: a completion handler's failure.
package unnamed;

public final class CompletionHandlerException extends RuntimeException {
}
