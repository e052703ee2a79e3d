// Stand-in for kotlinx.coroutines' dispatcher over an executor (Executor.asCoroutineDispatcher): runs blocks on it.
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorDispatcher implements Executor {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable block) {
        executor.execute(block);
    }
}
