// Stand-in for kotlinx.coroutines' CoroutineScope: the context its coroutines run in.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class JobScope {
    public final CoroutineContext context;

    JobScope(CoroutineContext context) {
        this.context = context;
    }
}
