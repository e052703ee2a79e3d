// Stand-in for the kotlinx.coroutines and Kotlin helpers that the decompiled code names: a scope over a
// context, and Intrinsics.areEqual (handed on to kotlin-stdlib).
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public final class CoreUtils {
    private CoreUtils() {
    }

    public static JobScope createScope(CoroutineContext context) {
        return new JobScope(context);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
