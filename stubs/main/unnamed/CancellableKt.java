// Stand-in for kotlinx.coroutines' startCoroutineCancellable; hands on to kotlin-stdlib.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class CancellableKt {
    /** Runs block(receiver) as a coroutine that resumes completion. */
    public static void startCoroutineCancellable(Function2 block, Object receiver, Continuation completion) {
        IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion)).resumeWith(Unit.INSTANCE);
    }
}
