// Stand-in for kotlinx.coroutines' Job.Key: g is the key under which a context holds its job.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class yt0 implements CoroutineContext.Key<g01> {
    public static final yt0 g = new yt0();
}
