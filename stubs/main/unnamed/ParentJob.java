// Stand-in for kotlinx.coroutines' SupervisorJob: the parent job element of a coroutine context.
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ParentJob extends AbstractCoroutineContextElement {
    public static final CoroutineContext.Key<ParentJob> KEY = new CoroutineContext.Key<ParentJob>() {
    };

    public ParentJob() {
        super(KEY);
    }
}
