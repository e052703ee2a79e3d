// Stand-in for kotlinx.coroutines' handleCoroutineException: hands the failure to the thread's uncaught-exception handler.
package unnamed;

public final class y33 {
    public static void x(e00 context, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
