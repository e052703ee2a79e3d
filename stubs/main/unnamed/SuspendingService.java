// Stand-in for the service whose suspend functions SuspendingContinuation and ContinuationWithSource resume.
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendingService {
    Object runSuspending(Continuation continuation);

    Object runWithHolder(Continuation continuation);
}
