// Stand-in for kotlinx.coroutines' CompletedExceptionally: a failed job's state; a is the cause, b the handled flag.
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class mv {
    public static final AtomicIntegerFieldUpdater<mv> b = AtomicIntegerFieldUpdater.newUpdater(mv.class, "handled");

    public final Throwable a;
    private volatile int handled;

    public mv(Throwable cause, boolean handled) {
        this.a = cause;
        this.handled = handled ? 1 : 0;
    }
}
