// Stand-in for kotlinx.coroutines' updateThreadContext and restoreThreadContext; the contexts here carry no
// thread-context elements, so there is nothing to set.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ThreadContextKt {
    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        return null;
    }

    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
    }
}
