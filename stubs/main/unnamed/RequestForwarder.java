// Stand-in for the suspending call that forwards a request (Kotlin's Continuation is the last argument).
package unnamed;

import kotlin.coroutines.Continuation;

public interface RequestForwarder {
    Object forward(Request request, Continuation continuation);
}
