// Stand-in for kotlinx.coroutines' CoroutineDispatcher: the dispatcher element of a coroutine context.
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class JobDispatcher extends AbstractCoroutineContextElement {
    public static final CoroutineContext.Key<JobDispatcher> KEY = new CoroutineContext.Key<JobDispatcher>() {
    };

    public JobDispatcher() {
        super(KEY);
    }
}
