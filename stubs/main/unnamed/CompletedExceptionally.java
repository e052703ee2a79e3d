// Stand-in for kotlinx.coroutines' CompletedExceptionally: a failed job's state, its cause and whether it was handled.
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class CompletedExceptionally {
    public static final AtomicIntegerFieldUpdater<CompletedExceptionally> HANDLED = AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally.class, "handled");

    public final Throwable cause;
    private volatile int handled;

    public CompletedExceptionally(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled ? 1 : 0;
    }
}
