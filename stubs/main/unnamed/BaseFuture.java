// Stand-in for AndroidX concurrent's AbstractFuture internals: the null marker, the value swap and the wake-up of waiters.
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class BaseFuture {
    /** Stored in place of a null result. */
    public static final Object nullValue = new Object();
    public static final AtomicHelper atomicHelper = new AtomicHelper();

    private BaseFuture() {
    }

    public static void complete(ResultFuture future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    public static final class AtomicHelper {
        private static final AtomicReferenceFieldUpdater<ResultFuture, Object> VALUE =
                AtomicReferenceFieldUpdater.newUpdater(ResultFuture.class, Object.class, "value");

        public boolean compareAndSetValue(ResultFuture future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }

    /** The value of a future that failed. */
    public static final class Failure {
        public final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
