// Stand-in for the serializable model whose serializer SerializedModelCompanion hands out, made once.
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class SerializedModel {
    private static final Lazy SERIALIZER = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new KSerializer() {
    });

    public static Lazy cachedSerializer() {
        return SERIALIZER;
    }
}
