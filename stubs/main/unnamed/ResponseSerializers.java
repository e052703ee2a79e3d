// Stand-in for the response type whose serializer ResponseSerializerCompanion hands out, made once.
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class ResponseSerializers {
    private static final Lazy SERIALIZER = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new KSerializer() {
    });

    public static Lazy serializerLazy() {
        return SERIALIZER;
    }
}
