// Stand-in for kotlinx.coroutines' Job.Key: the key under which a context holds its job.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class JobKey implements CoroutineContext.Key<JobSupport> {
    public static final JobKey INSTANCE = new JobKey();
}
