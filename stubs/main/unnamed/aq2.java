// Stand-in for the kotlin/kotlinx helpers aq2 names: g checks a function's arity, S starts a coroutine.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.TypeIntrinsics;

public final class aq2 {
    public static Object g(int arity, Object function) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }

    /** Runs block(receiver) as a coroutine that resumes completion (startCoroutineCancellable). */
    public static void S(fq0 block, Object receiver, Continuation completion) {
        IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion)).resumeWith(Unit.INSTANCE);
    }
}
