// Stand-in for kotlin.coroutines.intrinsics' COROUTINE_SUSPENDED as wy0 names it.
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class wy0 {
    public static Object getCOROUTINE_SUSPENDED() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
