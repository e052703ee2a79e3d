// Stand-in for kotlinx.coroutines' Dispatchers: the default dispatcher, a background one and the main one.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

public final class DispatcherSet {
    public static final JobDispatcher primary = new JobDispatcher();
    /** Runs blocks on shared background threads. */
    public static final Executor background = ForkJoinPool.commonPool();
    public static final MainDispatcher main = new MainDispatcher();

    private DispatcherSet() {
    }
}
