// Stand-in for the window aspect ratio rule that WindowAspectRatioRuleSerializer reads and writes.
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class WindowAspectRatioRule {
    /** The element serializers that need building: the operator's is first. */
    public static final Lazy[] childSerializers = {LazyKt.lazy(() -> AspectRatioOperator.serializer)};

    public final AspectRatioOperator operator;
    public final double value;

    public WindowAspectRatioRule(int seenFields, AspectRatioOperator operator, double value) {
        this.operator = operator;
        this.value = value;
    }
}
