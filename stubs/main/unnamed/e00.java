// Stand-in for kotlin's CoroutineContext as the decompiled coroutine code names it: here a context is one job.
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public abstract class e00 extends AbstractCoroutineContextElement {
    protected e00(CoroutineContext.Key<?> key) {
        super(key);
    }

    /** This context plus context, whose element replaces the one of the same key (CoroutineContext.plus). */
    public final e00 plus(e00 context) {
        return (e00) plus((CoroutineContext) context);
    }
}
