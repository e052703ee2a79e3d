// Stand-in for Firebase's Deferred.DeferredHandler, and for Kotlin's failure on a when without a matching branch.
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public interface DeferredHandler {
    static void onUnexpectedValue() {
        throw new NoWhenBranchMatchedException();
    }
}
