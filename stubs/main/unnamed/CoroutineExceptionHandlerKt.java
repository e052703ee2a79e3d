// Stand-in for kotlinx.coroutines' handleCoroutineException: hands the failure to the thread's uncaught-exception handler.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineExceptionHandlerKt {
    public static void handleCoroutineException(CoroutineContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
