// Stand-in for the window aspect ratio rule that WindowAspectRatioRuleSerializer reads and writes: operator a, value b.
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class rx {
    /** The element serializers that need building: c[0] is the operator's. */
    public static final Lazy[] c = {LazyKt.lazy(() -> rw.a)};

    public final rw a;
    public final double b;

    public rx(int seenFields, rw operator, double value) {
        this.a = operator;
        this.b = value;
    }
}
